/*
 * Posted by UiLayer.setTransitionListener. A non-null listener creates the transition view if
 * needed, while a null one with no view does nothing.
 */
package unnamed;

class TransitionListenerSetter implements Runnable {

    final UiLayer uiLayer;

    final Runnable listener;

    TransitionListenerSetter(UiLayer uiLayer, Runnable runnable) {
        this.uiLayer = uiLayer;
        this.listener = runnable;
    }

    @Override
    public void run() {
        if (this.listener != null || this.uiLayer.transitionView != null) {
            this.uiLayer.getTransitionView().setTransitionListener(this.listener);
        }
    }
}
