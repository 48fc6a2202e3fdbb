/*
 * Downloads a URL with a Volley GET request and writes the response body to a local file path,
 * giving the success listener a null Void when done. Volley calls parseNetworkResponse on its
 * worker side, which writes the file under a lock shared by every instance and returns success or
 * error; deliverResponse then forwards to the listener. Any configured ImageCacheListener is also
 * told of every parsed response, whether the write worked or not.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileDownloadRequest extends Request {
    /**
     * Static, so every instance's parse step is serialized and only one response body is written
     * to disk at a time.
     */
    private static final Object LOCK = new Object();
    private final Response.Listener<Void> listener;
    private final String filePath;

    @Override
    protected void deliverResponse(Object response) {
        notifyResponse((Void) response);
    }

    public FileDownloadRequest(String url, Response.Listener<Void> successListener, Response.ErrorListener errorListener, String filePath) {
        // Method 0 is Volley's GET.
        super(0, url, errorListener);
        // The retry values are passed as given to DefaultRetryPolicy. Responses are not cached by the request
        // queue.
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0f));
        this.listener = successListener;
        this.filePath = filePath;
        setShouldCache(false);
        // Registration with ImageUrlBuilder happens only when both the path and the URL are
        // non-empty.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(url)) {
            ImageUrlBuilder.getInstance().add(this);
        }
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse networkResponse) {
        // An OutOfMemoryError while writing becomes an error response rather than escaping the
        // network thread.
        synchronized (LOCK) {
            Response<Void> result;
            try {
                result = writeResponseToFile(networkResponse);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", new Object[]{Integer.valueOf(networkResponse.data.length), getUrl()});
                result = Response.error(new VolleyError(e));
            }
            return result;
        }
    }

    // Writes the response body to filePath; an empty body or a write failure yields an error response.
    private Response<Void> writeResponseToFile(NetworkResponse networkResponse) {
        byte[] data = networkResponse.data;
        // A null or zero-length body counts as failure, and no existing file at filePath is
        // touched in that case.
        boolean success = data != null && data.length != 0;
        if (success) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                stream.write(data);
                stream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached on both the success and failure paths, so the listener sees empty and failed
        // responses as well.
        ImageCacheListener cacheListener = ImageCacheConfig.getInstance().getListener();
        if (cacheListener != null) {
            cacheListener.onResponse(this, networkResponse);
        }
        // Success carries a null payload plus cache metadata parsed from the headers; failure
        // wraps the raw NetworkResponse in the VolleyError.
        return success ? Response.success(null, HttpHeaderParser.parseCacheHeaders(networkResponse)) : Response.error(new VolleyError(networkResponse));
    }

    /**
     * Called from deliverResponse; a null success listener makes delivery a no-op.
     */
    protected void notifyResponse(Void aVoid) {
        if (this.listener != null) {
            this.listener.onResponse(aVoid);
        }
    }
}
