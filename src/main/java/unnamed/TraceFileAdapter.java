package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to a file a day, "trace_yyyyMMdd.log", in LogDispatcher's log directory.
 * Lines are dropped while no directory is set or it cannot be written.
 */
public class TraceFileAdapter implements LogAdapter {
    private static final String LEVELS = "??VDIWEA";

    @Override
    public synchronized void log(int priority, String tag, String message, Throwable throwable) {
        String dir = LogDispatcher.getLogDir();
        if (dir == null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        try (Writer out = new FileWriter(new File(folder, "trace_" + day + ".log"), true)) {
            out.write(time + ' ' + level + '/' + tag + ": " + message + '\n');
            if (throwable != null) {
                out.write(Log.getStackTraceString(throwable) + '\n');
            }
        } catch (IOException e) {
            // the trace is best effort
        }
    }
}
