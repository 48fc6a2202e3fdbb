/*
 * Calls an API at a given URL, either as a JSON request or, through the name-first constructors,
 * as a raw request whose body is not read, with optional parameters and a gzip-compressed POST
 * body.
 */
package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;

import org.json.JSONObject;

public class PostApiTask extends ObservableApiTask implements UserApi.JsonResponse {
    private String body;

    public PostApiTask(TaskListener callback, String fullURL, String task_name) {
        super(callback);
        this.body = null;
        this.request = new ApiRequest(fullURL);
        this.name = task_name;
    }

    /**
     * Raw mode: only the status and the declared length of the reply are recorded, and no hook
     * cookie is sent.
     */
    public PostApiTask(String name, String url, TaskListener callback) {
        super(callback);
        this.body = null;
        this.rawResponse = true;
        this.useCookie = false;
        this.isJsonResult = false;
        this.request = new ApiRequest("");
        this.name = name;
        this.request.setFullUrl(url);
    }

    public PostApiTask(String name, String url) {
        this(name, url, null);
    }

    /**
     * The pair goes into the request parameters, not the HTTP headers; an empty key or value is
     * dropped.
     */
    public void addHeader(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.request.putParam(key, value);
        }

    }

    public void addFlagParam(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            this.request.putParam(key, value);
        }

    }

    public void addIntParam(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            this.request.putParam(key, value);
        }

    }

    @Override
    public JSONObject toJson() {
        return this.getJson();
    }

    /**
     * An empty body is ignored and the task stays a GET; a non-empty one switches to POST and
     * turns on the flag that adds the gzip Content-Encoding header, matching writeRequestBody's
     * compression.
     */
    public void setBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            this.body = body;
            this.request.setMethod("POST");
            this.request.setCacheEnabled(true);
            this.setUsePost(true);
        }

    }

    @Override
    protected int writeRequestBody(OutputStream output) throws WorkflowException {
        // Returns 1 when the body starts with '{' after any spaces, choosing the JSON content
        // type; otherwise 0, the form type.
        return !TextUtils.isEmpty(this.body) ? this.writeGzip(output, this.body.getBytes()) : 0;
    }

    public void setUrl(String url) {
        if (this.request != null) {
            this.request.setFullUrl(url);
        }

    }
}
