/*
 * Runnable that ends a transition. It clears the host's animating flag, shows the view and runs
 * the optional end action. Unless skipCallback is set, it then schedules removal of the overlay
 * keyed by the holder's tag.
 */
package unnamed;

import android.view.View;

class ViewShowAction implements Runnable {
    final ImageTransitionManager host;
    final View view;
    final Runnable endAction;
    final boolean skipCallback;
    final ImageTransitionManager.TransitionInfo holder;

    @Override
    public void run() {
        host.animating = false;
        view.setVisibility(View.VISIBLE);
        if(endAction != null)
        endAction.run();
        if(!skipCallback)
        host.scheduleOverlayRemoval(holder.tag);
    }

    ViewShowAction(ImageTransitionManager host, View view, Runnable endAction, boolean skipCallback, ImageTransitionManager.TransitionInfo holder) {
        this.host = host;
        this.view = view;
        this.endAction = endAction;
        this.skipCallback = skipCallback;
        this.holder = holder;
    }
}
