package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.io.UnsupportedEncodingException;

/**
 * Holds the request queue that image and file downloads (FileDownloadRequest) run on. Requests
 * are tagged with the hash code of the activity that shows them, so BaseActivity.onDestroy can
 * cancel them.
 */
public class ImageUrlBuilder {
    private static volatile ImageUrlBuilder instance;
    private final RequestQueue queue;

    private ImageUrlBuilder() {
        // Downloads are written to files by the requests themselves, so the queue keeps no cache.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static ImageUrlBuilder getInstance() {
        if (instance == null) {
            synchronized (ImageUrlBuilder.class) {
                if (instance == null) {
                    instance = new ImageUrlBuilder();
                }
            }
        }
        return instance;
    }

    public void add(Request<?> request) {
        queue.add(request);
    }

    public void cancelByTag(Object tag) {
        queue.cancelAll(tag);
    }

    /**
     * The image server's address of an image path (an id on the image hosts) in a format and one
     * of ImageUrlUtil's size types; original asks for the image as stored, uncompressed.
     */
    public static String build(String path, ImageUrlFormat format, int sizeType, boolean original)
            throws UnsupportedEncodingException {
        return ImageUrlUtil.buildImageUrl(path.startsWith("http") ? path : "http://si1.imagehost.example/" + path, !original, format, sizeType);
    }

    /** A hosted image scaled to width x height. */
    public static String buildImageUrl(String url, int width, int height) {
        return ImageUrlUtil.buildImageUrl(url, true, null, 5, width + "x" + height + "&");
    }
}
