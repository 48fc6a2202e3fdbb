/*
 * Posted by UiLayer.setTransitionVisible. Showing creates the transition view if needed, while
 * hiding with no view does nothing; a view created later takes the stored visibility.
 */
package unnamed;

class TransitionVisibilityUpdater implements Runnable {

    final UiLayer uiLayer;

    final boolean visible;

    TransitionVisibilityUpdater(UiLayer uiLayer, boolean visible) {
        this.uiLayer = uiLayer;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (this.visible || this.uiLayer.transitionView != null) {
            this.uiLayer.getTransitionView().setVisibility(UiLayer.toVisibility(this.visible));
        }
    }
}
