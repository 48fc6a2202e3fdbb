/*
 * Sends one HTTP request through a shared OkHttp client, retries it on failure and turns the reply
 * into an ApiResult. A subclass fills in request, may supply a body through writeRequestBody and
 * receives successful JSON through handleJson. process builds the URL, lets the static hook
 * rewrite it and add a cookie, sends the call, unwraps gzip or deflate and hands the stream to
 * handleStream, which reads and parses it and then fires any StatusCallback for the reply's code.
 * Listener, hook, callbacks, client and context are static and shared by all tasks, and setContext
 * must run before any task is built. Each failure sets errorCode and calls process again until
 * retryCount runs out, then throws WorkflowException with that code.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.wellatro.news.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
abstract public class ApiTask extends Task {
    static final String TAG;
    /**
     * Shared by every task; setListener ignores null, so once set it cannot be cleared.
     */
    private static RequestListener requestListener;
    /**
     * Status handlers keyed by the code in a parsed reply; notifyCallback looks them up after each
     * read.
     */
    private static Map<Integer, StatusCallback> callbacks;
    static Random random;
    /**
     * Optional shared hook that may rewrite each URL and supply a cookie; like the listener, it
     * cannot be reset to null.
     */
    private static RequestHook hook;
    /**
     * Built once in the static block with a 4 s connect and an 8 s read timeout; client is built
     * from it and used by every call.
     */
    static final OkHttpClient.Builder clientBuilder;
    static OkHttpClient client;
    /**
     * Must be set through setContext before any task is constructed, because the constructor
     * passes it to the superclass.
     */
    private static Context appContext;
    private static boolean debugFlag;
    private static boolean flag;
    /**
     * Host of the rewritten URL, set only when the hook rewrites; empty otherwise.
     */
    private String host = "";
    /**
     * contentLength holds what DateUtil.getResponseTime returns for the latest successful reply;
     * largestLength keeps the largest value seen on this task, and a smaller new value skips
     * reading the reply and the onFinish call.
     */
    protected long contentLength = 0L;
    protected long largestLength = 0L;
    private final int MODE_GET = 0;
    private final int MODE_POST = 1;
    protected final int modeOther = 2;
    /**
     * Must be set by the subclass before process runs, which uses it without a null check.
     */
    protected ApiRequest request = null;
    protected ApiResult response = null;
    protected boolean usePost = false;
    protected boolean useCache = false;
    /**
     * When false, readResponse hands the text to parseBodyText instead of parsing JSON.
     */
    protected boolean isJsonResult = true;
    protected boolean allowRetry = false;
    protected boolean useCookie = true;
    /**
     * When true, the body is not read; only its declared length is recorded, with code 0.
     */
    protected boolean rawResponse = false;
    public String name = "unknown";
    public long requestStartTime = 0L;
    public long responseEndTime = 0L;
    /**
     * Attempts left; process decrements it before each try, so the default 2 allows two network
     * attempts.
     */
    int retryCount = 2;
    /**
     * Carried by the final WorkflowException: set to 7 on timeouts, 3 with no network, 4 when
     * reading fails, 6 for an empty JSON body, the HTTP status for a non-success reply, and 8
     * otherwise.
     */
    private int errorCode;
    static final AllowAllHostnameVerifier hostnameVerifier;
    TrustManager trustManager;

    public static void setListener(RequestListener listener) {
        if (listener != null) {
            requestListener = listener;
        }

    }

    /**
     * A null callback is ignored; a second registration for the same code replaces the first.
     */
    public static void registerCallback(int apiCode, StatusCallback callback) {
        if (callback != null) {
            callbacks.put(apiCode, callback);
        }

    }

    public static void setHook(RequestHook requestHook) {
        if (requestHook != null) {
            hook = requestHook;
        }

    }

    public static void setContext(Context context) {
        appContext = context;
        // The API base URL, main and backup, is the app's setting api_base_url, unless a main URL
        // has been set already.
        if (TextUtils.isEmpty(ApiRequest.getMainUrl())) {
            ApiRequest.setBackupUrl(context.getString(R.string.api_base_url));
        }
    }

    public ApiTask(TaskListener callback) {
        super(appContext, callback);
        this.errorCode = 8;
        this.trustManager = new ApiTrustManager(this);
    }

    /**
     * Tries to add the task to the dispatcher up to four times, 10 ms apart; if every attempt is
     * refused, the method returns without any error.
     */
    public void waitUntilReady() {
        boolean success = TaskDispatcher.getInstance(this.context).addTask(this);

        for(int i = 3; !success && i > 0; --i) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            success = TaskDispatcher.getInstance(this.context).addTask(this);
        }

    }

    /**
     * Queues the task as waitUntilReady does; the request classes' callers start them under these
     * names.
     */
    public void dispatch() {
        this.waitUntilReady();
    }

    public void execute() {
        this.waitUntilReady();
    }

    public void send() {
        this.waitUntilReady();
    }

    public void start() {
        this.waitUntilReady();
    }

    public ApiResult getResponse() {
        return this.response;
    }

    /** The server's answer under the name many callers use. */
    public ApiResult getApiResult() {
        return this.response;
    }

    public void setResponse(ApiResult response) {
        this.response = response;
    }

    public void setUsePost(boolean usePost) {
        this.usePost = usePost;
    }

    /**
     * Subclasses that send a body override this; the return value picks the content type: 1 for
     * JSON, 2 for octet stream, anything else for form-encoded.
     */
    protected int writeRequestBody(OutputStream stream) throws WorkflowException {
        throw new WorkflowException(ErrorMessages.apiPostMissing);
    }

    private boolean startsWithDigit(String str) {
        return !TextUtils.isEmpty(str) && Character.isDigit(str.charAt(0));
    }

    @Override
    public void process() throws WorkflowException, UnspecifiedTaskException {
        // Retry guard: with the default retryCount of 2, the first and second calls make network
        // attempts, and the third, reached through the recursive retries below, aborts with the
        // last errorCode.
        if (this.retryCount < 1) {
            this.onAbort();
            throw new WorkflowException(this.errorCode);
        } else {
            LogHelper.logVerbose(TAG, "execute");
            --this.retryCount;
            if (NetworkUtil.isConnected() || NetworkUtil.isNetworkAvailable()) {
                String rawUrl = null;

                URL url;
                try {
                    rawUrl = this.request.buildUrl();
                    // Only spaces are escaped, e.g. 'a b' becomes 'a%20b'; any other character
                    // reaches new URL as it is.
                    String escapedUrl = rawUrl.replace(" ", "%20");
                    url = new URL(escapedUrl);
                    DebugConfig.log(false, "request url = " + escapedUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    this.errorCode = 8;
                    throw new WorkflowException(8);
                }

                boolean isBackupHost = false;
                boolean hasMangled = false;
                if (url != null) {
                    // Checked on the original URL, before the hook can rewrite it.
                    isBackupHost = ApiRequest.getBackupHosts().contains(url.getHost());
                }

                if (hook != null && hook.shouldRewrite()) {
                    url = hook.rewriteUrl(url);
                    this.host = url.getHost();
                    // A backup host rewritten to a numeric host gets a Host header naming the
                    // backup host, and AllowAllHostnameVerifier checks the certificate against
                    // that same backup host.
                    if (isBackupHost && this.startsWithDigit(this.host)) {
                        hasMangled = true;
                    }
                }

                this.requestStartTime = System.currentTimeMillis();
                // Keep-alive is switched off process-wide on Android versions before 2.2.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                    System.setProperty("http.keepAlive", "false");
                }

                Request.Builder builder = new Request.Builder();
                builder = builder.url(url);
                String cookie;
                // The cookie comes only from the hook and only when useCookie is set; an empty
                // cookie adds no header.
                if (this.useCookie && hook != null) {
                    cookie = hook.getCookie();
                    if (!TextUtils.isEmpty(cookie)) {
                        builder.addHeader("Cookie", cookie);
                    }
                }

                if (hasMangled) {
                    builder.addHeader("Host", ApiRequest.getBackupHost());
                }

                // OkHttp does not decompress on its own once this header is set by hand, so the
                // body is unwrapped below.
                builder.addHeader("Accept-Encoding", "gzip, deflate");
                Response response = null;
                boolean bNoException = false;
                // Any method other than GET, not only POST, gets a body, and the whole body is
                // buffered in memory first.
                if (!this.request.getMethod().equalsIgnoreCase("GET")) {
                    ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream();
                    int jsonFlag = this.writeRequestBody(bodyBuffer);
                    String mediaType;
                    if (jsonFlag == 1) {
                        mediaType = "application/json; charset=utf-8";
                    } else if (jsonFlag == 2) {
                        mediaType = "application/ocet-stream";
                    } else {
                        mediaType = "application/x-www-form-urlencoded; charset=utf-8";
                    }

                    builder.post(RequestBody.create(MediaType.parse(mediaType), bodyBuffer.toByteArray()));
                    // isCacheEnabled doubles as the gzip marker here; the subclasses shown turn it
                    // on when their bodies are gzipped.
                    if (this.request.isCacheEnabled()) {
                        builder.addHeader("Content-Encoding", "gzip");
                    }
                }

                Request httpRequest = builder.build();

                try {
                    // Runs synchronously on the calling thread.
                    response = client.newCall(httpRequest).execute();
                    bNoException = true;
                } catch (Exception e) {
                    DebugConfig.logException(false, e);
                    e.printStackTrace();
                    if (response != null) {
                        response.body().close();
                    }

                    this.errorCode = 8;
                    // Only connect timeouts and unknown hosts reach the listener here; other
                    // exceptions are retried without a listener call.
                    if ((e instanceof ConnectTimeoutException || e instanceof UnknownHostException) && requestListener != null) {
                        requestListener.onFailure(this, e, -1, this.retryCount);
                    }

                    if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
                        this.errorCode = 7;
                    }
                }

                // A thrown call is retried, and process decides from retryCount whether another
                // attempt is made.
                if (!bNoException) {
                    this.process();
                } else if (response != null && response.isSuccessful()) {
                    this.contentLength = DateUtil.getResponseTime(response);
                    if (this.contentLength >= this.largestLength) {
                        this.largestLength = this.contentLength;
                        if (this.rawResponse) {
                            // OkHttp reports -1 when the server sent no length; it is cast to int
                            // as it is.
                            this.response = new ApiResult(0, "success", null, (int) response.body().contentLength());
                            response.body().close();
                        } else {
                            InputStream input = response.body().byteStream();
                            String encoding = response.header("Content-Encoding");
                            boolean handled = false;

                            try {
                                // Gzip and deflate bodies are unwrapped. Any other or missing
                                // Content-Encoding is read as is.
                                if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
                                    GZIPInputStream zipIn = new GZIPInputStream(input);
                                    this.handleStream(zipIn);
                                } else if (encoding != null && encoding.equalsIgnoreCase("deflate")) {
                                    this.handleStream(new InflaterInputStream(input));
                                } else {
                                    this.handleStream(input);
                                }
                                handled = true;
                            } catch (IOException e) {
                                DebugConfig.logException(false, e);
                                if (requestListener != null) {
                                    requestListener.onFailure(this, e, -1, this.retryCount);
                                }
                            } catch (ApiCodeException e) {
                                DebugConfig.logException(false, e);
                                if (requestListener != null) {
                                    requestListener.onFailure(this, e, -1, this.retryCount);
                                }
                            } catch (Exception e) {
                                DebugConfig.log(false, this.request.buildUrl());
                                DebugConfig.logException(false, e);
                                this.errorCode = 8;
                                if (requestListener != null) {
                                    requestListener.onFailure(this, e, -1, this.retryCount);
                                }
                            } finally {
                                // Closed in every outcome, whether the body was read or abandoned.
                                if (response.body() != null) {
                                    response.body().close();
                                }

                            }

                            // a response that could not be read is retried
                            if (!handled) {
                                this.process();
                                return;
                            }
                        }

                        // Reached after a read or a raw reply, so onFinish reports the retries
                        // left, e.g. 1 after a first-try success.
                        if (requestListener != null) {
                            requestListener.onFinish(this, this.retryCount);
                        }

                    }
                } else {
                    // Records the HTTP status before retrying; the status also becomes errorCode,
                    // so e.g. a final 503 reaches the caller in the WorkflowException.
                    this.response = new ApiResult(response.code(), response.message(), null, (int) response.body().contentLength());
                    DebugConfig.log(false, "http error code:" + response.code() + " ## error message:" + response.message() + ", url=" + url + ", ## rawUrl=" + rawUrl + ", request header = " + httpRequest.headers());
                    if (requestListener != null) {
                        requestListener.onFailure(this, null, response.code(), this.retryCount);
                    }

                    if(response!=null&&response.body()!=null) {
                        response.body().close();
                    }
                    this.errorCode = response.code();
                    this.process();
                }
            } else {
                LogHelper.logInfo(TAG, "network is not connected");
                // No network: retries are cut to 0 and the task aborts at once with code 3, after
                // the listener's onBegin is called.
                this.retryCount = 0;
                this.onAbort();
                if (requestListener != null) {
                    requestListener.onBegin(this);
                }

                this.errorCode = 3;
                throw new WorkflowException(this.errorCode);
            }
        }
    }

    /**
     * Reads first so that notifyCallback sees the fresh response.
     */
    protected void handleStream(InputStream input) throws ApiCodeException {
        this.readResponse(input);
        this.notifyCallback();
    }

    /**
     * Dispatches on the parsed code, e.g. a reply with code 401 runs the callback registered for
     * 401; codes with no registration are ignored.
     */
    protected void notifyCallback() {
        if (this.response != null) {
            int apiCode = this.response.getCode();
            if (callbacks.containsKey(apiCode)) {
                StatusCallback callback = callbacks.get(apiCode);
                if (callback != null) {
                    callback.onStatus(this, apiCode);
                }
            }
        }

    }

    protected void readResponse(InputStream input) throws ApiCodeException {
        String responseBody = null;
        StringBuilder text = new StringBuilder();

        try {
            Reader rd = new InputStreamReader(input, "UTF-8");
            char[] buf = new char[2048];

            // Reads 2048 characters at a time until the end of the stream, closing the input
            // before leaving the loop.
            do {
                int readn = rd.read(buf);
                if (readn > 0) {
                    text.append(buf, 0, readn);
                }

                if (readn <= -1) {
                    input.close();
                    break;
                }
            } while (true);
        } catch (IOException e) {
            e.printStackTrace();
            int err = 4;
            this.errorCode = err;
            throw new ApiCodeException(err);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.logInfo(TAG, "readAll  threw an exception");
            if (text.length() < 10) {
                LogHelper.logError(TAG, "net error API_READ_RESPONSE_FAILED");
                int err = 4;
                this.errorCode = err;
                throw new ApiCodeException(err);
            }
        }

        this.responseEndTime = System.currentTimeMillis();
        responseBody = text.toString();
        if (this.request != null) {
            DebugConfig.log(false, "api:  " + this.request.getPath() + "  ++++ api reponse:\n" + responseBody);
        }

        if (this.isJsonResult) {
            // An empty body in JSON mode fails with code 6 only when a request is set.
            if (TextUtils.isEmpty(responseBody) && this.request != null) {
                DebugConfig.log(false, "empty response occur. API:\n" + this.request.buildUrl());
                int err = 6;
                this.errorCode = err;
                throw new ApiCodeException(err);
            }

            JSONObject jAll = this.parseJson(responseBody);
            String status = jAll.optString("status", "");
            String reason = null;
            // A missing code counts as -1.
            int code = jAll.optInt("code", -1);
            reason = jAll.optString("reason");
            // Either code 0 or status 'success' counts as success, and code is then forced to 0,
            // e.g. {"status":"success","code":5} yields 0.
            if (code == 0 || status.equalsIgnoreCase("success")) {
                this.handleJson(jAll);
                code = 0;
            } else {
                LogHelper.logError(TAG, "response error code = " + code + " message = " + reason);
            }

            // Codes below -1, e.g. -3, go to the single-argument ApiResult constructor, which gets
            // only the JSON.
            if (code >= -1) {
                this.response = new ApiResult(code, reason, jAll, responseBody.length());
            } else {
                this.response = new ApiResult(jAll);
            }
        } else {
            LogHelper.logVerbose(TAG, "need to handle none json result");

            try {
                // Non-JSON replies need a subclass to override parseBodyText; the default throws,
                // which ends up here as code 8.
                int code = this.parseBodyText(responseBody);
                this.response = new ApiResult(code, "", null, responseBody.length());
            } catch (WorkflowException e) {
                int err = 8;
                this.errorCode = err;
                throw new ApiCodeException(err);
            }
        }

    }

    protected int parseBodyText(String text) throws WorkflowException {
        throw new WorkflowException(ErrorMessages.nonJsonParseError);
    }

    /**
     * Keeps the text from the first '{' through the last '}', e.g. 'cb({"a":1});' becomes
     * '{"a":1}'; text without that brace pair makes substring throw, and it, like invalid JSON,
     * maps to parseJsonError.
     */
    protected JSONObject parseJson(String json) throws ApiCodeException {
        LogHelper.logVerbose(TAG, "task finished");
        JSONObject jAll = null;

        try {
            json = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);

            try {
                jAll = NBSJSONObjectInstrumentation.init(json);
            } catch (JSONException e) {
                throw e;
            }

            return jAll;
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            int err = ErrorMessages.parseJsonError;
            throw new ApiCodeException(err);
        } catch (Exception e) {
            e.printStackTrace();
            int err = ErrorMessages.parseJsonError;
            throw new ApiCodeException(err);
        }
    }

    protected abstract void handleJson(JSONObject json);

    protected void onAbort() {
    }

    @Override
    public void notifyFinished() {
        // Makes sure a finished task carries a response; -9999 marks a task that ended without any
        // result.
        if (this.response == null) {
            this.response = new ApiResult(-9999, null, null, 0);
        }

        super.notifyFinished();
    }

    /**
     * Gzips the whole body in memory before writing; a write failure is only logged, and the
     * returned flag is judged on the uncompressed bytes.
     */
    protected int writeGzip(OutputStream output, byte[] bodyStr) {
        try {
            ByteArrayOutputStream bodyBuf = new ByteArrayOutputStream();
            GZIPOutputStream zOut = new GZIPOutputStream(bodyBuf);
            zOut.write(bodyStr);
            zOut.close();
            byte[] bodyByte = bodyBuf.toByteArray();
            bodyBuf.close();
            output.write(bodyByte);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return this.detectJsonBody(bodyStr);
    }

    /** Writes the body as it is; the content-type flag is computed as for writeGzip. */
    protected int writeBytes(OutputStream output, byte[] body) {
        try {
            output.write(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.detectJsonBody(body);
    }

    /**
     * Returns 1 when the first non-space byte among the first ten is '{' (123), else 0; e.g. '
     * {"a":1}' gives 1 and ' [1]' gives 0. Only spaces (32) are skipped, not tabs or newlines.
     */
    protected int detectJsonBody(byte[] buffer) {
        if (buffer != null && buffer.length != 0) {
            int max = buffer.length > 10 ? 9 : buffer.length - 1;

            for(int i = 0; i <= max; ++i) {
                if (buffer[i] != 32) {
                    if (buffer[i] == 123) {
                        return 1;
                    }
                    break;
                }
            }

            return 0;
        } else {
            return 0;
        }
    }

    public ApiRequest getRequest() {
        return this.request;
    }

    public String getHost() {
        return this.host;
    }

    public static boolean getFlag() {
        return flag;
    }

    public static void setFlag(boolean flag2) {
        flag = flag2;
    }

    static {
        TAG = ApiTask.class.getSimpleName();
        debugFlag = false;
        flag = false;
        hostnameVerifier = new AllowAllHostnameVerifier();
        // Every client built from this builder uses the hostname verifier below.
        clientBuilder = NBSOkHttp3Instrumentation.builderInit().connectTimeout(4L, TimeUnit.SECONDS).readTimeout(8L, TimeUnit.SECONDS).hostnameVerifier(hostnameVerifier);
        callbacks = new HashMap<>();
        String agent = System.getProperty("http.agent");
        // The interceptor is added only when the platform reports a User-Agent.
        if (!TextUtils.isEmpty(agent)) {
            clientBuilder.addNetworkInterceptor(new UserAgentInterceptor(agent));
        }

        client = clientBuilder.build();
        long seed = System.currentTimeMillis();
        random = new Random(seed);
    }

    /**
     * Network interceptor that replaces any User-Agent header with the platform's http.agent
     * value.
     */
    static class UserAgentInterceptor implements Interceptor {
        private final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request requestWithUserAgent = originalRequest.newBuilder().header("User-Agent", this.userAgent).build();
            return chain.proceed(requestWithUserAgent);
        }
    }

    /**
     * Accepts whatever the platform's default verifier accepts; for a host starting with a digit,
     * it also accepts a certificate valid for the backup host, matching the Host header that
     * process adds for rewritten backup hosts.
     */
    static class AllowAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession sslSession) {
            HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
            if (verifier.verify(hostname, sslSession)) {
                return true;
            }
            if (!TextUtils.isEmpty(hostname) && Character.isDigit(hostname.charAt(0))) {
                String backupHost = ApiRequest.getBackupHost();
                return !TextUtils.isEmpty(backupHost) && verifier.verify(backupHost, sslSession);
            }
            return false;
        }
    }

    /**
     * Consulted on every attempt: rewriteUrl only when shouldRewrite is true, and getCookie only
     * for tasks with useCookie set.
     */
    public interface RequestHook {
        boolean shouldRewrite();

        URL rewriteUrl(URL url);

        String getCookie();

    }

    /**
     * Receives the task and the code it was registered for in registerCallback.
     */
    public interface StatusCallback {
        void onStatus(ApiTask task, int apiCode);

    }

    /**
     * onBegin is called when no network is found, onFinish after a handled success, and onFailure
     * on errors with the exception or null, an HTTP code or -1, and the retries left.
     */
    public interface RequestListener {
        void onBegin(ApiTask task);

        void onFinish(ApiTask task, int retryCount);

        void onFailure(ApiTask task, Exception exception, int code, int retryCount);

    }
}
