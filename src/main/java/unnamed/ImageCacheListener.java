package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

/**
 * Hears of each finished file download, with its raw response.
 */
public interface ImageCacheListener {
    void onResponse(Request request, NetworkResponse response);
}
