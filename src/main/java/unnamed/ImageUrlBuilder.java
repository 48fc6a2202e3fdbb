package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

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
}
