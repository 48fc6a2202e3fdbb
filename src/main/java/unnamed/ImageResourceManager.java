/*
 * Process-wide registry of downloadable images, kept in a SparseArray keyed by slot number.
 * loadResources fills the slots with URLs, and downloadInWifi starts a download for each slot
 * while on network type 1. Each ResourceDownloadListener writes the saved file's path back into
 * its ImageResource. onNetworkChanged restarts downloads on that network type and pauses every
 * slot's URL otherwise. getLocalPath and isAllDownloaded count a slot as ready only when its
 * recorded file still exists on disk.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;

public class ImageResourceManager {
    public static final String TAG = ImageResourceManager.class.getSimpleName();
    /**
     * Declared volatile so the double-checked locking in getInstance never publishes a partly
     * built instance.
     */
    private static volatile ImageResourceManager instance = null;
    private SparseArray<ImageResource> resources = new SparseArray<>();

    private ImageResourceManager() {
    }

    /**
     * Slots 4 to 8 stay empty, so getResource returns null for them. Slot 2 takes its URL from
     * slot2Url. Calling this again replaces entries and drops any recorded localPath.
     */
    public void loadResources(String slot2Url) {
        this.resources.put(0, new ImageResource("http://cdn.example/c/popup_beauty.png", null, true));
        this.resources.put(1, new ImageResource("http://cdn.example/c/cladding_sys.png", null, true));

        this.resources.put(2, new ImageResource(slot2Url, null, true));
        this.resources.put(3, new ImageResource("http://cdn.example/c/card_weather_bg.png", null, true));
        this.resources.put(9, new ImageResource("http://cdn.example/c/book_hint_in_content.png", null, true));
        this.resources.put(10, new ImageResource("http://cdn.example/c/tips_article_share.png", null, true));
        this.resources.put(11, new ImageResource("http://cdn.example/c/fenleiqipao.png", null, true));
    }

    public String getStaticImageDir() {
        // Images are saved in a static_image folder under the FileUtil root directory.
        String dirPath = FileUtil.getRootDir() + File.separator + "static_image";
        return TextUtils.isEmpty(dirPath) ? null : ImageFileUtil.getAbsolutePath(new File(dirPath));
    }

    public ImageResource getResource(int i) {
        return this.resources == null ? null : this.resources.get(i);
    }

    public static ImageResourceManager getInstance() {
        if (instance == null) {
            synchronized (ImageResourceManager.class) {
                if (instance == null) {
                    instance = new ImageResourceManager();
                }
            }
        }
        return instance;
    }

    public void onNetworkChanged() {
        DebugConfig.log(false, "onNetworkChanged");
        // Type 1 is Wi-Fi: download there, pause everywhere else
        if (1 == NetworkUtil.getNetworkTypeCode()) {
            downloadInWifi();
            return;
        }
        for (int i = 0; i < this.resources.size(); i++) {
            // keyAt walks only the filled slots, in key order, and skips the unused numbers.
            ImageResource imageResource = this.resources.get(this.resources.keyAt(i));
            if (imageResource != null) {
                FileDownloadManager.getInstance().pause(imageResource.url);
            }
        }
    }

    public void downloadInWifi() {
        DebugConfig.log(false, "downloadResourceInWifi");
        if (1 == NetworkUtil.getNetworkTypeCode()) {
            for (int i = 0; i < this.resources.size(); i++) {
                ImageResource imageResource = this.resources.get(this.resources.keyAt(i));
                // Each download is built and started while this manager's lock is held, with its
                // own listener tied to the slot's ImageResource; the saved file name comes from
                // FileUtil.getContent of the URL.
                synchronized (this) {
                    new FileDownloadManager.Builder().setUrl(imageResource.url).setSavePath(getStaticImageDir()).setFileName(FileUtil.getContent(imageResource.url, 0)).setListener(new ResourceDownloadListener(this, imageResource)).build().start();
                }
            }
        }
    }

    public boolean isAllDownloaded(int[] iArr) {
        // A null or empty list counts as all downloaded. For {0, 3}, false is returned as soon as
        // either slot lacks an existing local file.
        if (iArr == null || iArr.length == 0) {
            return true;
        }
        for (int localPath : iArr) {
            if (getLocalPath(localPath) == null) {
                return false;
            }
        }
        return true;
    }

    public String getLocalPath(int i) {
        ImageResource resource = getResource(i);
        // A path recorded by a finished download stops counting once its file has been deleted.
        if (resource == null || TextUtils.isEmpty(resource.localPath) || !new File(resource.localPath).exists()) {
            return null;
        }
        return resource.localPath;
    }
}
