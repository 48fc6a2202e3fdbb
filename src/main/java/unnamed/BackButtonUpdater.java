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
        boolean z = false;
        ImageButton backButton = this.uiLayer.backButton;
        // The button shows only when an action exists. A view not yet built gets backAction when
        // it is created.
        if (this.backAction != null) {
            z = true;
        }
        backButton.setVisibility(UiLayer.toVisibility(z));
        if (this.uiLayer.transitionView != null) {
            this.uiLayer.transitionView.setBackButtonListener(this.backAction);
        }
    }
}
