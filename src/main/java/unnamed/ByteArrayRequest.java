/*
 * Fetches a URL with Volley as a GET and hands the raw body to a listener as a byte array, at high
 * priority and bypassing Volley's cache. One static lock serializes parsing across every instance,
 * and an out-of-memory failure while wrapping the body becomes an error response for the error
 * listener instead of a crash.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

public class ByteArrayRequest extends Request<byte[]> {

    private static final Object lock = new Object();
    private final Response.Listener<byte[]> listener;

    @Override
    protected void deliverResponse(byte[] response) {
        notifyListener(response);
    }

    public ByteArrayRequest(String url, Response.Listener<byte[]> listener,
                            Response.ErrorListener errorListener) {
        // 0 is the GET method
        super(0, url, errorListener);
        // Starts with a 2000 ms timeout and allows 2 retries; Volley grows the timeout by timeout
        // times the multiplier on each retry, so the attempts wait 2000, 6000 and then 18000 ms.
        setRetryPolicy(new DefaultRetryPolicy(2000, 2, 2.0f));

        this.listener = listener;
        setShouldCache(false);
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.HIGH;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        Response result = null;
        // Only one response is parsed at a time
        synchronized (lock) {
            try {
                result = Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d download archive, url=%s",
                        response.data.length, getUrl());
                result = Response.error(new VolleyError(e));
            }
        }
        return result;
    }

    protected void notifyListener(byte[] response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
