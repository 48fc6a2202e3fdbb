/*
 * Reports failed checks: in debug builds it throws itself, otherwise it sends the stack trace in
 * the background.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public final class ErrorReport extends IllegalStateException {

    /**
     * Set from DebugConfig when the class loads, and read again in each constructor.
     */
    private static boolean crashOnError = DebugConfig.isDebug();

    private ErrorReport() {
        crashOnError = DebugConfig.isDebug();
    }

    private ErrorReport(String message) {
        super(message);
        crashOnError = DebugConfig.isDebug();
    }

    /**
     * Nothing happens when expression is true.
     */
    public static void ensure(boolean expression, String errorMsg) {
        if (!expression) {
            report(errorMsg);
        }
    }

    public static void report(String errorMsg) {
        // TextUtils.isEmpty treats null and "" alike, so both give an error with no message.
        ErrorReport error = TextUtils.isEmpty(errorMsg) ? new ErrorReport() : new ErrorReport(errorMsg);
        if (crashOnError) {
            throw error;
        } else {
            // The stack trace is captured as text and sent on a new thread through ReportTask, so
            // the caller carries on.
            ByteArrayOutputStream bytesOS = new ByteArrayOutputStream();
            error.printStackTrace(new PrintStream(bytesOS));
            sendAsync(bytesOS.toString());
        }
    }

    private static void sendAsync(String stackTrace) {
        new Thread(new ReportTask(stackTrace)).start();
    }
}
