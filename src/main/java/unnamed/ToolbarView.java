/*
 * Common contract that the presenter drives for every toolbar variant: binding data, progress and
 * visibility.
 */
package unnamed;

public interface ToolbarView {
    void bind(ToolbarData data);
    void showProgress();
    void hideProgress();
    void resetProgress();
    void showToolbar();
    void hideToolbar();
}
