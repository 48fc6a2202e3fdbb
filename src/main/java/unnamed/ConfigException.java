package unnamed;

/**
 * Checked exception that carries only a detail message.
 */
public class ConfigException extends Exception {

    public ConfigException(String detailMessage) {
        super(detailMessage);
    }
}
