package unnamed;

public class TaskResult {
    int code = 0;
    TaskException error;

    public TaskResult(int code) {
        this.code = code;
    }

    public TaskResult(TaskException exception) {
        this.code = exception.getErrorCode();
        this.error = exception;
    }

    /**
     * Only code 0 counts as success. A cancel gives 1, and an error gives the exception's code.
     */
    public boolean isSuccess() {
        return this.code == 0;
    }

    public int getCode() {
        return this.code;
    }
    public TaskException getError() {
        return this.error;
    }

    // The names other callers read the same values under.
    public boolean isSuccessful() {
        return isSuccess();
    }

    public int getStatusCode() {
        return this.code;
    }

    /** The error code: 3 when the network was down, 7 a timeout, 8 other failures. */
    public int getErrorType() {
        return this.code;
    }

    public TaskException getThrowable() {
        return this.error;
    }
}
