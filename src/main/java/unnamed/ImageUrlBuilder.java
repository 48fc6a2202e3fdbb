package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.wellatro.news.HipuApplication;

/**
 * Holds the request queue that image and file downloads (FileDownloadRequest) run on. Requests
 * are tagged with the hash code of the activity that shows them, so BaseActivity.onDestroy can
 * cancel them.
 */
public class ImageUrlBuilder {
    private static volatile ImageUrlBuilder instance;
    private final RequestQueue queue;

    private ImageUrlBuilder() {
        queue = Volley.newRequestQueue(HipuApplication.getInstanceApplication());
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
}
