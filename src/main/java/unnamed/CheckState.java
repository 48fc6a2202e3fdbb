/*
 * Mutable holder for one checked flag, set at construction and changeable afterwards.
 */
package unnamed;

public class CheckState {
    public boolean checked;

    public CheckState(boolean checked) {
        this.checked = checked;
    }
}
