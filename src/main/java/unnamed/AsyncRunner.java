package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on one background thread, or posts it to the main thread.
 */
public final class AsyncRunner {
    private static final ExecutorService DAEMON = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncRunner() {
    }

    public static void postToDaemon(Runnable runnable) {
        DAEMON.execute(runnable);
    }

    public static void postToMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
