/*
 * Posted by UiLayer.setBackAction, this shows the back button only when the new action is non-null
 * and passes the action to the transition view if one exists; a transition view created later gets
 * it from getTransitionView.
 */
package unnamed;

import android.widget.ImageButton;

class BackButtonUpdater implements Runnable {

    final UiLayer uiLayer;

    final Runnable backAction;

    BackButtonUpdater(UiLayer uiLayer, Runnable runnable) {
        this.uiLayer = uiLayer;
        this.backAction = runnable;
    }

    @Override
    public void run() {
        boolean visible = false;
        ImageButton backButton = this.uiLayer.backButton;
        if (this.backAction != null) {
            visible = true;
        }
        backButton.setVisibility(UiLayer.toVisibility(visible));
        if (this.uiLayer.transitionView != null) {
            this.uiLayer.transitionView.setBackButtonListener(this.backAction);
        }
    }
}
