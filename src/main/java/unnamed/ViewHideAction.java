/*
 * Runnable that runs the optional end action first and then makes the view invisible, so it keeps
 * its space in the layout.
 */
package unnamed;

import android.view.View;

class ViewHideAction implements Runnable {
    final ImageTransitionManager host;
    final Runnable endAction;
    final View view;

    @Override
    public void run() {
        if(endAction != null)
        endAction.run();
        view.setVisibility(View.INVISIBLE);
    }

    ViewHideAction(ImageTransitionManager host, Runnable endAction, View view) {
        this.host = host;
        this.endAction = endAction;
        this.view = view;
    }
}
