/*
 * Runs a GET or POST for a web view at a full URL and keeps the reply body as plain text instead
 * of parsing it as JSON. The constructor fixes the method, POST bodies are gzip-compressed, and
 * setAddCommonParams can append the app's identifying query parameters.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

import org.json.JSONObject;

public class WebViewApiTask extends ApiTask {
    private static final String TAG4 = WebViewApiTask.class.getSimpleName();
    private final long createdAt;
    private String url;
    private String body;
    private int method = -1;
    /**
     * Raw reply text, also returned by toJson; null until a non-empty reply is read.
     */
    private String result2;

    public WebViewApiTask(String url, String body, int method, TaskListener callback) {
        super(callback);
        this.request = new ApiRequest("");
        this.request.setFullUrl(url);
        this.body = body;
        this.url = url;
        this.method = method;
        this.useCookie = false;
        this.createdAt = System.currentTimeMillis();
        // Method 0 gives GET; 1 gives POST with the cache flag on, so process adds the gzip
        // Content-Encoding header to match writeRequestBody; any other value throws.
        if (method == 0) {
            this.request.setMethod("GET");
        } else {
            if (method != 1) {
                throw new IllegalArgumentException("This method only accept WebViewAPITask.GET and WebViewAPITask.POST");
            }

            this.request.setMethod("POST");
            this.request.setCacheEnabled(true);
            this.usePost = true;
        }

    }

    /**
     * Reuses useCookie as the switch: true both appends the common parameters and lets process
     * send the hook's cookie. Each call with true appends the parameters again.
     */
    public void setAddCommonParams(boolean add) {
        this.useCookie = add;
        if (this.useCookie) {
            StringBuilder builder = new StringBuilder();
            builder.append("appid=");
            builder.append("your-app-id");
            builder.append("&version=");
            builder.append("020500");
            builder.append("&platform=");
            builder.append(String.valueOf(1));
            builder.append("&cv=");
            builder.append(AppVersionInfo.getAppVersion());
            String channelName = AppVersionInfo.getChannelName();
            if (TextUtils.isEmpty(channelName)) {
                channelName = "examplechannel";
            }

            builder.append("&distribution=");
            builder.append(channelName);
            if (!TextUtils.isEmpty(this.url)) {
                // 63 is '?', so the parameters join with '&' when the URL already has a query,
                // e.g. 'x?a=1' becomes 'x?a=1&appid=...', and with '?' otherwise.
                if (this.url.indexOf(63) != -1) {
                    this.url += "&" + builder;
                } else {
                    this.url += "?" + builder;
                }
            }

            // Runs even when url is null or empty, setting the full URL to that value.
            this.request.setFullUrl(this.url);
        }

    }

    public String toJson() {
        return this.result2;
    }

    @Override
    protected void readResponse(InputStream input) throws ApiCodeException {
        String responseBody = null;
        StringBuilder text = new StringBuilder();

        // Any failure, including an IOException, is tolerated once at least 20 characters have
        // been read, and the partial text is kept; unlike the base reader, this leaves errorCode
        // unchanged.
        try {
            Reader rd = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            char[] buf = new char[2048];

            int readn;
            do {
                readn = rd.read(buf);
                if (readn > 0) {
                    text.append(buf, 0, readn);
                }
            } while (readn > -1);

            input.close();
        } catch (Throwable e) {
            LogHelper.logInfo(TAG4, "readAll  threw an exception");
            if (text.length() < 20) {
                throw new ApiCodeException(ErrorMessages.readResponseError);
            }
        }

        this.responseEndTime = System.currentTimeMillis();
        responseBody = text.toString();
        if (this.request != null) {
            LogHelper.logVerbose(TAG4, "api:  " + this.request.getPath() + "  ++++ api reponse:\n" + responseBody);
        }

        // An empty reply throws, and process then retries the call.
        if (TextUtils.isEmpty(responseBody)) {
            LogHelper.logWarn(TAG4, "empty response occur. API:\n" + this.request.buildUrl());
            throw new ApiCodeException(ErrorMessages.readResponseError);
        } else {
            this.result2 = responseBody;
        }
    }

    /**
     * The overridden readResponse never calls this, so the text reply is never parsed as JSON.
     */
    @Override
    protected void handleJson(JSONObject json) {
        throw new RuntimeException("Not implemented");
    }

    @Override
    protected int writeRequestBody(OutputStream output) {
        // A null body gives 0; an empty string is still gzipped and also gives 0.
        return this.body != null ? this.writeGzip(output, this.body.getBytes()) : 0;
    }
}
