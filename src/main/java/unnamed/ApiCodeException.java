/*
 * A task exception that carries only an integer error code, with no message.
 */
package unnamed;

public class ApiCodeException extends TaskException {
    public ApiCodeException(int code) {
        super(null);
        errorCode = code;
    }
}
