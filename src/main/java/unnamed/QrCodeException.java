package unnamed;

/** A QR code that could not be made from the given text. */
public class QrCodeException extends Exception {
    public QrCodeException(Throwable cause) {
        super(cause);
    }
}
