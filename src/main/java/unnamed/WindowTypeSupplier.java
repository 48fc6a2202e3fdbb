package unnamed;

/**
 * Gives the window type a WindowPopup is added with.
 */
public interface WindowTypeSupplier {
    int getWindowType();
}
