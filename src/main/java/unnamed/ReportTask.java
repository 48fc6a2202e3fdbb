package unnamed;

/**
 * Records a reported error's stack trace in the app's log, off the calling thread.
 */
public class ReportTask implements Runnable {
    private final String stackTrace;

    public ReportTask(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    @Override
    public void run() {
        LogHelper.logError("ErrorReport", stackTrace);
    }
}
