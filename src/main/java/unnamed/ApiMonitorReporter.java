/*
 * Hooks into ApiTask for the whole process: the constructor installs one instance as its listener,
 * request hook and handler for status 33, so it must run before any request that should be
 * monitored. Each request start, each failure and a sample of successes become API report actions
 * carrying the api name, latency, response code and try round. Verbose network logging mirrors
 * each of these events. On the hook side it supplies the cached cookie and passes every URL
 * through the shared rewriter.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import unnamed.ActionReporter.ActionBuilder;
import android.content.ContentValues;

import com.wellatro.news.HipuApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Random;

import org.apache.http.conn.ConnectTimeoutException;

public class ApiMonitorReporter implements ApiTask.RequestHook, ApiTask.RequestListener, ApiTask.StatusCallback {
    /**
     * Seeded with the clock and used only to sample successes in onFinish.
     */
    private static Random random = new Random(System.currentTimeMillis());

    public ApiMonitorReporter() {
        ApiTask.setContext(HipuApplication.getInstanceApplication().getApplicationContext());
        ApiTask.setListener(this);
        ApiTask.registerCallback(33, this);
        ApiTask.setHook(this);
    }

    @Override
    public void onBegin(ApiTask task) {
        ContentValues values = new ContentValues();
        values.put("api", task.name);
        // Latency is sent as -1 at the start, since no response time exists yet.
        values.put("latency", "-1");
        new ActionBuilder(ActionMethod.API_REPORT)
                .setUrl(task.getRequest().buildUrl())
                .putAllContext(values)
                .send();

        if (NetworkLogger.getInstance().getVerbose()) {
            NetworkLogger.logHttpRequest(task);
        }
    }

    @Override
    public void onFailure(ApiTask task, Exception exception, int statusCode, int tryRound) {
        ContentValues values = new ContentValues();
        values.put("api", task.name);
        values.put("apiAlias", task.request.getPath());
        // Latency runs from the task's start time to this failure callback.
        long latency = System.currentTimeMillis() - task.requestStartTime;
        values.put("latency", String.valueOf(latency));

        int ret = 0;

        // A status of zero or below means no HTTP response arrived, so the exception picks the
        // code; a real status means a response came back but was still treated as a failure.
        if (statusCode <= 0) {
            if (exception != null) {
                if (exception instanceof UnknownHostException) {
                    values.put("response", "700");
                    ret = 700;
                } else if (exception instanceof ConnectTimeoutException) {
                    values.put("response", "701");
                    ret = 701;
                } else if (exception instanceof ApiCodeException) {
                    int code = ((ApiCodeException) exception).getErrorCode();
                    if (code == 4) {
                        values.put("response", "704");
                        ret = 704;
                    } else {
                        ret = 800;
                    }
                } else {
                    ret = 800;
                }


                // The exception's class name is recorded whatever code was chosen.
                values.put("exception", exception.getClass().getSimpleName());
            } else {
                ret = 800;
            }
        } else {
            // Example: a 200 that still failed gives 703, while a 404 gives 702.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                values.put("response", "703");
                ret = 703;
            } else {
                values.put("response", "702");
                ret = 702;
            }
        }

        // Any round other than 1 is reported as 2.
        if (tryRound == 1) {
            values.put("tryRound", 1);
        } else {
            values.put("tryRound", 2);
        }

        // A code of 800 is never sent, but the verbose log below still runs.
        if (ret < 800) {
            new ActionBuilder(ActionMethod.API_REPORT)
                    .setUrl(task.getRequest().buildUrl())
                    .putAllContext(values)
                    .send();
        }

        if (NetworkLogger.getInstance().getVerbose()) {
            NetworkLogger.logHttpResponseWithCode(task, latency, statusCode);
        }
    }

    @Override
    public void onFinish(ApiTask task, int tryRound) {
        // nextInt(100) returns 3 for about one call in a hundred, so roughly 1% of successes are
        // reported.
        int res = random.nextInt(100);
        long latency = task.responseEndTime - task.requestStartTime;
        // A zero end time skips the report, but the latency is still passed to the log.
        if (res == 3 && task.responseEndTime > 0) {
            ContentValues values = new ContentValues();
            values.put("api", task.name);

            values.put("latency", String.valueOf(latency));
            values.put("response", String.valueOf(200));

            if (tryRound == 1) {
                values.put("tryRound", 1);
            } else {
                values.put("tryRound", 2);
            }

            new ActionBuilder(ActionMethod.API_REPORT)
                    .setUrl(task.getRequest().buildUrl())
                    .putAllContext(values)
                    .send();
        }

        if (NetworkLogger.getInstance().getVerbose()) {
            NetworkLogger.logHttpSuccess(task, latency);
        }
    }

    @Override
    public void onStatus(ApiTask task, int status) {
        // Status 33 starts a background login, except when the task is itself a password login or
        // register request.
        if (status == 33) {
            if (!(task instanceof PasswordLoginRequest) &&
                    !(task instanceof RegisterRequest)) {
                HipuApplication.getInstance().loginInBackGround();
            }
        }
    }

    @Override
    public String getCookie() {
        return GlobalDataCache.getInstance().getCookie();
    }

    @Override
    public boolean shouldRewrite() {
        // Always true, so every request URL goes through rewriteUrl.
        return true;
    }

    @Override
    public URL rewriteUrl(URL url) {
        return UrlRewriter.getInstance().rewriteUrl(url);
    }
}
