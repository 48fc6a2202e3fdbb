package unnamed;

/**
 * Why an image or data request failed, as its response listener is told.
 */
public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}
