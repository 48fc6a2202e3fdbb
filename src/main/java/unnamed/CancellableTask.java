package unnamed;

/**
 * Background work a dialog can call off, in AsyncTask's and Future's terms.
 */
public interface CancellableTask {
    boolean cancel(boolean mayInterruptIfRunning);
}
