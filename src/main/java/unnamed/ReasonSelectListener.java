package unnamed;

/**
 * Hears which report reason was picked in AccuseDialog, by position and text.
 */
public interface ReasonSelectListener {
    void onItemSelected(int position, String reason);
}
