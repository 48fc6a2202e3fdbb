/*
 * Builds CommunicationLog records for HTTP traffic and submits each as an action report with
 * ACTION_UNKNOWN. The static log methods need no instance. The singleton only carries a verbose
 * flag, which the log methods here do not consult. The flag starts from a stored preference or the
 * account debug mode when the singleton is first created.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.CommunicationLog;

public class NetworkLogger {
    private boolean verbose = false;

    /**
     * Created lazily under the class lock; getInstance checks it once outside and once inside the
     * lock.
     */
    private static volatile NetworkLogger instance = null;

    public static NetworkLogger getInstance() {
        if (instance == null) {
            synchronized (NetworkLogger.class) {
                if (instance == null) {
                    instance = new NetworkLogger();
                    // Read once at creation; later changes reach the flag only through setVerbose
                    // or persistVerbose.
                    instance.verbose = PrefStorage.getBoolean("enabled_network_verbose_log") || AccountBucketManager.getInstance().isDebugMode();
                }
            }
        }

        return instance;
    }

    private NetworkLogger() {
    }

    /**
     * Logs a response with reqType 1; either argument may be null, which leaves its fields at
     * their defaults.
     */
    public static void logHttpResponse(HttpRequest requestCode, HttpResponse responseCode) {
        CommunicationLog log = new CommunicationLog();
        log.isErrorLog = false;
        log.reqType = 1;

        if (requestCode != null) {
            log.url = requestCode.getUrl();
        }

        if (responseCode != null) {
            log.httpResCode = responseCode.statusCode;
            if (responseCode.data != null)
                log.resLength = responseCode.data.length;
        }

        if (requestCode != null) {
            int method = requestCode.getMethod();
            // Only request method codes 0 and 1 are copied; any other code leaves httpMethod
            // unset.
            if (method == 0) {
                log.httpMethod = 0;
            } else if (method == 1) {
                log.httpMethod = 1;
            }
        }

        if (responseCode != null) {
            // The long time is narrowed to int, so values above Integer.MAX_VALUE milliseconds
            // wrap.
            log.latency = (int) responseCode.networkTimeMs;
        }

        sendLog(log);
    }

    /**
     * Logs an ApiTask request with no status or length recorded and latency fixed at -1.
     */
    public static void logHttpRequest(ApiTask apiTask) {
        CommunicationLog log = new CommunicationLog();
        log.isErrorLog = false;
        log.reqType = 0;

        log.glbsIp = apiTask.getHost();
        log.latency = -1;
        log.url = apiTask.getRequest().getUrl();
        log.alias = apiTask.name;

        // POST maps to 1 and GET to 0, case-insensitively; any other method leaves httpMethod
        // unset.
        if ("POST".equalsIgnoreCase(apiTask.getRequest().getMethod())) {
            log.httpMethod = 1;
        } else if ("GET".equalsIgnoreCase(apiTask.getRequest().getMethod())) {
            log.httpMethod = 0;
        }

        sendLog(log);
    }

    /**
     * Like logHttpSuccess but takes the caller's HTTP code and records no API result code.
     */
    public static void logHttpResponseWithCode(ApiTask apiTask, long latency, int httpCode) {
        CommunicationLog log = new CommunicationLog();
        log.isErrorLog = false;
        log.reqType = 0;

        log.glbsIp = apiTask.getHost();
        log.latency = (int) latency;
        log.url = apiTask.getRequest().getUrl();
        log.alias = apiTask.name;

        if ("POST".equalsIgnoreCase(apiTask.getRequest().getMethod())) {
            log.httpMethod = 1;
        } else if ("GET".equalsIgnoreCase(apiTask.getRequest().getMethod())) {
            log.httpMethod = 0;
        }
        log.httpResCode = httpCode;
        log.resLength = apiTask.getResponse().getLength();

        sendLog(log);
    }


    public static void logHttpSuccess(ApiTask apiTask, long latency) {
        CommunicationLog log = new CommunicationLog();
        log.isErrorLog = false;
        log.reqType = 0;

        log.glbsIp = apiTask.getHost();
        log.latency = (int) latency;
        log.url = apiTask.getRequest().getUrl();
        log.alias = apiTask.name;

        if ("POST".equalsIgnoreCase(apiTask.getRequest().getMethod())) {
            log.httpMethod = 1;
        } else if ("GET".equalsIgnoreCase(apiTask.getRequest().getMethod())) {
            log.httpMethod = 0;
        }
        // The status is fixed at 200 rather than read from the response; only this method records
        // apiResCode.
        log.httpResCode = 200;
        log.apiResCode = apiTask.getResponse().getCode();
        log.resLength = apiTask.getResponse().getLength();

        sendLog(log);
    }

    private static void sendLog(CommunicationLog log) {
        // Every record goes out through this one call, each with submit(true).
        new ActionReporter.ActionBuilder(ActionMethod.ACTION_UNKNOWN).setCommunicationLog(log).submit(true);
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /**
     * Also stores the flag, so the next singleton created in a fresh process starts with it.
     */
    public void persistVerbose(boolean verbose) {
        setVerbose(verbose);
        PrefStorage.putBoolean("enabled_network_verbose_log", verbose);
    }

    public boolean getVerbose() {
        return verbose;
    }
}
