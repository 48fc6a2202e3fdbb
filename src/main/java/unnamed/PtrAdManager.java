/*
 * Handles pull-to-refresh ads. refreshPtrAds stores a mapping from each image URL to its ad, then
 * queues each distinct URL for download. Downloads go through a Timer whose tasks share one
 * iterator, and each task passes one URL to schedulePtrImageDownload. That method fetches only on
 * wifi, skips files already on disk and records in-flight URLs in scheduledUrls. The download
 * callbacks remove a URL from that set once its request finishes, so it can be scheduled again.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;

/*
 * 下啦更新广告的管理。
 * */
public class PtrAdManager {

    private static final String logTag = PtrAdManager.class.getSimpleName();
    /**
     * URLs scheduled for download. The set is created lazily, and PtrImageCleanupCallback removes
     * an entry when its download succeeds or fails.
     */
    static Set<String> scheduledUrls;

    /**
     **下拉更新广告处理：
     * 以每一个广告实例的每一个图片的 url为 key，每一个广告实例为 value 保存，并下载图片
     */
    public static void refreshPtrAds(ArrayList<AdInfo> adInfos) {
        LogHelper.logDebug("AdvertisementLog" + logTag, "updatePTRMeta");

        // A null or empty list downloads nothing and drops all stored data in the else branch.
        if (adInfos != null && adInfos.size() > 0) {
            PtrDataManager.deletePtrData(adInfos);

            ArrayList<String> pathList = new ArrayList<>();//保存返回广告的图片 url

            for (int j = 0, length = adInfos.size(); j < length; j++) {
                AdInfo tmpAd = adInfos.get(j);
                if (tmpAd.imageUrls != null && tmpAd.imageUrls.length > 0) {
                    for (int i = 0, imageUrlLength = tmpAd.imageUrls.length; i < imageUrlLength; i++) {
                        String imageUrl = tmpAd.imageUrls[i];
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // Every non-empty URL is saved with its ad, repeats included, while
                            // pathList keeps each URL once; two ads sharing one URL give two saves
                            // but one download.
                            PtrDataManager.savePtrData(imageUrl, tmpAd);
                            if (!pathList.contains(imageUrl)) {
                                pathList.add(imageUrl);
                            }
                        }
                    }

                }

            }

            downloadPtrImages(pathList);
            PtrDataManager.dropAllOutDateData();
        } else {
            PtrDataManager.dropAllData();
        }
    }

    public static boolean hasCachedAd(AdInfo adInfo) {
        return PtrDataManager.refreshPtrData(adInfo);
    }

    /**
     * 拿到下拉需要的缓存数据
     */
    public static List<AdInfo> getPtrAds(String _explid) {
        return PtrDataManager.queryPtrData(_explid);

    }
    /**
     * 下拉刷新广告的图片下载
     */
    public static void downloadPtrImages(ArrayList<String> imgPaths) {
        if (imgPaths != null && imgPaths.size() > 0) {

            LogHelper.logVerbose("AdvertisementLog" + logTag, "downloadPTRAdImages");
            // Any network label other than "2g" schedules the tasks, yet schedulePtrImageDownload
            // still fetches only on "wifi".
            if (!"2g".equals(NetworkUtil.getNetworkTypeLabel())) {
                Timer timer = new Timer();
                // 每个 url 一个任务，任务共用同一个迭代器依次取 url
                Iterator iterator = imgPaths.iterator();
                // This creates N tasks for N URLs, all with a 1000 ms delay on one Timer thread.
                // Because the tasks share the iterator, each run takes the next URL, so every URL
                // is consumed exactly once, in list order.
                for (int i = 0, size = imgPaths.size(); i < size; i++) {
                    ImageDownloadTimerTask task = new ImageDownloadTimerTask(iterator);

                    timer.schedule(task, 1000);

                }
            }
        }
    }

    /**
     * 仅在 wifi 下下载图片，同一 url 只调度一次
     */
    public static void schedulePtrImageDownload(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            LogHelper.logVerbose("AdvertisementLog" + logTag, "scheduleptrImageDownload");

            if ("wifi".equals(NetworkUtil.getNetworkTypeLabel())) {
                if (scheduledUrls == null) {
                    scheduledUrls = new HashSet<String>();
                }

                // The URL is marked before the file check. A URL whose file already exists
                // therefore stays in the set, and later calls skip it without checking again.
                if (!scheduledUrls.contains(imgUrl)) {
                    scheduledUrls.add(imgUrl);
                    String imgPath = PtrDataManager.buildPtrFilePath(imgUrl);
                    boolean fileExist = new File(imgPath).exists();
                    if (!fileExist) {
                        new ImageDownloadTask(imgUrl, new PtrImageCleanupCallback())
                                .startDownload();

                    }
                }
            }
        }
    }

    public interface PtrImageCallback {
        void onDownloadSuccess(String imgUrl);

        void onDownloadFailed(String imageUrl);
    }


    /**
     * One image download. The file goes into the "ptr" folder under the cache directory, named
     * from the URL, and the request's listeners report back through the callback.
     */
    public static class ImageDownloadTask {
        String imageUrl = null;
        PtrImageCallback callback;

        public ImageDownloadTask(String imageUrl, PtrImageCallback callback) {
            this.imageUrl = imageUrl;
            this.callback = callback;
        }

        public void startDownload() {
            if (!TextUtils.isEmpty(imageUrl)) {
                String imageName = FileUtil.getFileName(imageUrl, 0);
                String absPath = FileUtil.getCacheDir() + "/ptr";

                File folder = new File(absPath);
                if (!folder.exists()) {
                    // A failed mkdir is only logged; the request is still created with a path
                    // inside that folder.
                    if (!folder.mkdir()) {
                        LogHelper.logInfo("AdvertisementLog", "Create splash image temp folder failed.");
                    }
                }

                String imgPath = absPath + "/" + imageName;
                new FileDownloadRequest(
                        imageUrl,
                        new PtrImageSuccessListener(this),
                        new PtrImageErrorListener(this),
                        imgPath);
            }
        }
    }


}
