package unnamed;

/**
 * A fragment that may take the back key itself; true means it did.
 */
public interface BackHandler {
    boolean handleBack();
}
