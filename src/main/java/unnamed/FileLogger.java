/*
 * Gates every log call on two switches and forwards the calls that pass to LogDispatcher. One
 * switch is logcat output, fixed at init; the other is trace-file output, kept in shared
 * preferences. init must run first: it creates the preference handle, registers the adapters its
 * flags call for and sets the log directory. Before init, setTraceEnabled changes adapters but
 * saves nothing. Adapter instances are kept in static fields and reused, so toggling trace adds
 * and removes the same objects.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class FileLogger {
    /**
     * Public and mutable; when trace is being disabled, setTraceEnabled reads it to decide whether
     * the logcat adapter stays registered.
     */
    public static boolean debugEnabled = false;
    private static SharedPreferences prefs;
    private static LogAdapter debugLogger;
    private static LogAdapter traceLogger;
    private static String logDir;
    /**
     * Unlike debugEnabled, this can change after init, through setTraceEnabled.
     */
    private static AtomicBoolean traceEnabled = new AtomicBoolean(false);

    public static void init(Context context, boolean logcat) {
        debugEnabled = logcat;
        if (debugEnabled) {
            debugLogger = new LogcatAdapter();
            LogDispatcher.addAdapter(debugLogger);
        }

        // The trace flag survives restarts: a value saved by setTraceEnabled is read back here on
        // the next init.
        prefs = context.getSharedPreferences("local_log_settings", Context.MODE_PRIVATE);
        boolean enabled = false;
        if (prefs != null) {
            enabled = prefs.getBoolean("enabled_trace_log", false);
        }
        traceEnabled.set(enabled);
        if (traceEnabled.get()) {
            traceLogger = new TraceFileAdapter();
            LogDispatcher.addAdapter(traceLogger);
        }

        // The log directory sits on external storage under ".wellatro/trace_log".
        logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + ".wellatro" + File.separatorChar + "trace_log";
        LogDispatcher.setLogDir(logDir);
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * True when either switch is on; every log method below checks this first and drops the
     * message otherwise, whatever adapters are registered.
     */
    public static boolean isLoggingEnabled() {
        return (debugEnabled || traceEnabled.get());
    }

    /**
     * Enabling registers the trace file and logcat adapters, creating them if needed. Disabling
     * removes the trace file adapter, and the logcat adapter only when logcat output was not
     * requested in init.
     */
    public static void setTraceEnabled(boolean b) {
        traceEnabled.set(b);
        if (traceEnabled.get()) {
            if (traceLogger == null) {
                traceLogger = new TraceFileAdapter();
            }
            LogDispatcher.addAdapter(traceLogger);
            if (debugLogger == null) {
                debugLogger = new LogcatAdapter();
            }
            LogDispatcher.addAdapter(debugLogger);
        } else {
            if (traceLogger != null) {
                LogDispatcher.removeAdapter(traceLogger);
            }
            if (!debugEnabled && debugLogger != null) {
                LogDispatcher.removeAdapter(debugLogger);
            }
        }

        // Saving happens after the adapters change; if init has not run, prefs is null and the
        // choice lasts only for this process.
        if (prefs != null) {
            prefs.edit().putBoolean("enabled_trace_log", b).apply();
        }
    }

    public static void logInfo(String TAG, String info) {
        if (isLoggingEnabled()) {
            LogDispatcher.info(TAG, info);
        }
    }

    public static void logInfoWithThrowable(String TAG, String info, Throwable throwable) {
        if (isLoggingEnabled()) {
            LogDispatcher.logThrowable(TAG, throwable, info);
        }
    }

    public static void logWarn(String TAG, String info) {
        if (isLoggingEnabled()) {
            LogDispatcher.warn(TAG, info);
        }
    }

    @Deprecated
    public static void logWarnWithThrowable(String TAG, String info, Throwable throwable) {
        if (isLoggingEnabled()) {
            LogDispatcher.logThrowable(TAG, throwable, info);
        }
    }

    public static void logError(String TAG, String info) {
        if (isLoggingEnabled()) {
            LogDispatcher.error(TAG, info);
        }
    }

    /**
     * With printStack set, the captured frames are appended to info and the combined text goes out
     * through logError; otherwise info goes out alone.
     */
    public static void logInfoWithStack(String TAG, String info, boolean printStack) {
        if (isLoggingEnabled()) {
            logError(TAG, info + (printStack ? getCallStack() : ""));
        }
    }

    public static void logVerbose(String TAG, String info) {
        if (isLoggingEnabled()) {
            LogDispatcher.verbose(TAG, info);
        }
    }

    public static void logDebug(String TAG, String info) {
        if (isLoggingEnabled()) {
            LogDispatcher.debug(TAG, info);
        }
    }

    /**
     * Same shape as logInfoWithStack but at debug level; an empty string is appended when
     * printStack is false.
     */
    public static void logDebugWithStack(String TAG, String info, boolean printStack) {
        if (isLoggingEnabled()) {
            logDebug(TAG, info + (printStack ? getCallStack() : ""));
        }
    }

    /**
     * Builds one tab-indented "at" line per frame, each ending in a newline, so the text can
     * follow a message directly.
     */
    private static String getCallStack() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // Starting at index 4 leaves out the innermost frames, those nearest the capture call, so
        // the text focuses on the callers.
        for (int i = 4; i < elements.length; i++) {
            StackTraceElement element = elements[i];
            sb.append("\tat ").append(element.toString()).append("\n");
        }
        return sb.toString();
    }
}
