/*
 * Contract for views that show an ad item with its origin tag and switch visibility.
 */
package unnamed;

public interface AdItemBinder {
    void bind(AdItem item, String from);
    void setVisible(boolean visible);
}
