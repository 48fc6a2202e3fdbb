package unnamed;

/**
 * A presenter of the debug page, whose view is the page's activity.
 */
public interface DebugPresenter {
    Object getActivity();
}
