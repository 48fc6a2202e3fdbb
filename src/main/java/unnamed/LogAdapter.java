package unnamed;

/**
 * One output of LogDispatcher: logcat or the trace file.
 */
public interface LogAdapter {
    /**
     * priority is one of android.util.Log's levels; throwable may be null.
     */
    void log(int priority, String tag, String message, Throwable throwable);
}
