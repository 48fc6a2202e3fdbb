package unnamed;

/**
 * Unchecked exception, with or without a message.
 */
public class DataException extends RuntimeException {


    public DataException() {

    }

    public DataException(String string) {
        super(string);
    }
}
