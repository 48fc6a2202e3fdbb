/*
 * Lazily creates two shared Handlers, one on the main looper and one on a background
 * HandlerThread, and wraps posting to and removing from each. Calls made for a context post with
 * the context's hashCode as the token, which is the same value the context removal methods pass.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class ThreadUtils {

    /**
     * Created on first use under mainLock, so any thread may call first.
     */
    private static Handler mainHandler = null;
    private static final Object mainLock = new Object();

    private static Handler getMainHandler() {
        synchronized (mainLock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    public static boolean postToMain(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    public static boolean postToMainDelayed(Runnable runnable, long delayMillis) {
        return getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static boolean postToMainDelayedForContext(Context context, Runnable runnable, long delayMillis) {
        if (context == null && !FileLogger.isDebugEnabled()) {
            return postToMainDelayed(runnable, delayMillis);
        } else {
            // postAtTime with a token runs the task at now plus the delay, tagged with the
            // context's hash.
            return getMainHandler().postAtTime(runnable, context.hashCode(), SystemClock.uptimeMillis() + delayMillis);
        }
    }

    public static void removeFromMain(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    public static void removeContextFromMain(Context context) {
        if (context != null) {
            getMainHandler().removeCallbacksAndMessages(context.hashCode());
        }
    }

    /**
     * One background thread serves all daemon work, so posted tasks run one at a time in order.
     */
    private static Handler daemonHandler = null;
    private static final Object daemonLock = new Object();

    static Handler getDaemonHandler() {
        synchronized (daemonLock) {
            if (daemonHandler == null) {
                // The thread is started before getLooper, which waits until the looper exists.
                HandlerThread t = new HandlerThread("daemon-handler-thread");
                t.start();
                daemonHandler = new Handler(t.getLooper());
            }
            return daemonHandler;
        }
    }

    public static boolean postToDaemon(Runnable runnable) {
        return getDaemonHandler().post(runnable);
    }

    public static boolean postToDaemonForContext(Context context, Runnable runnable) {
        if (context == null && !FileLogger.isDebugEnabled()) {
            return postToDaemon(runnable);
        } else {
            return getDaemonHandler().postAtTime(runnable, context.hashCode(), SystemClock.uptimeMillis());
        }
    }

    public static boolean postToDaemonDelayed(Runnable runnable, long timeMills) {
        return getDaemonHandler().postDelayed(runnable, timeMills);
    }

    public static void removeFromDaemon(Runnable runnable) {
        getDaemonHandler().removeCallbacks(runnable);
    }

    public static void removeContextFromDaemonDelayed(final Context context, long delayMillis) {
        if (context != null) {
            // The removal itself is queued on the daemon thread, so tasks due before it still run.
            Integer token = context.hashCode();
            postToDaemonDelayed(new RemoveTokenTask(token), delayMillis);
        }
    }


    public static boolean isOnMainThread() {
        // A thread without a looper gets null from myLooper and so reads as not main.
        return getMainHandler().getLooper() == Looper.myLooper();
    }

    public static void checkOnMainThread(String info) {
        if (!isOnMainThread()) {
            // Fails loudly, naming the caller's info, when called off the main thread.
            throw new RuntimeException("ThreadUtils safeCheck alert " + info);
        }
    }

    public static String currentThreadInfo() {
        return Thread.currentThread().getName() + " : " + Thread.currentThread().getId();
    }
}
