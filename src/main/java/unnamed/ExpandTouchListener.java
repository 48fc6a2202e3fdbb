/*
 * Touch listener for the glory fragment's expand button; returning false leaves touches unconsumed
 * so clicks still fire.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ExpandTouchListener implements View.OnTouchListener {
    final GloryChannelFragment fragment;

    ExpandTouchListener(GloryChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
