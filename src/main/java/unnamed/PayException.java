/*
 * Checked exception for payment errors, keeping a message and its cause.
 */
package unnamed;

public class PayException extends Exception {

    public PayException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
