package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TraceLogTest {

    private static String traceText() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), ".wellatro/trace_log");
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                text.append(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
            }
        }
        return text.toString();
    }

    @Test
    public void traceSettingKeptAcrossStartsSendsLinesToTheTraceFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileLogger.init(context, false);
        LogHelper.logInfo("TraceLogTest", "before the trace is on");
        assertFalse(traceText().contains("before the trace is on"));

        FileLogger.setTraceEnabled(true);
        // the next start reads the saved setting and registers the trace file
        FileLogger.init(context, false);
        LogHelper.logInfo("TraceLogTest", "after a restart");

        assertTrue(traceText().contains("I/TraceLogTest: after a restart"));
    }

    @Test
    public void turningTheTraceOnAndOffTakesEffectAtOnce() throws Exception {
        FileLogger.init(RuntimeEnvironment.getApplication(), true);
        FileLogger.setTraceEnabled(true);
        LogHelper.logInfo("TraceLogTest", "while the trace is on");
        FileLogger.setTraceEnabled(false);
        LogHelper.logInfo("TraceLogTest", "after the trace is off");

        String trace = traceText();
        assertTrue(trace.contains("I/TraceLogTest: while the trace is on"));
        assertFalse(trace.contains("after the trace is off"));
    }
}
