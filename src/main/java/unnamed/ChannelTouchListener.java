/*
 * Touch listener for the no-icon fragment's expand button; returning false leaves touches
 * unconsumed so clicks still fire.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ChannelTouchListener implements View.OnTouchListener {
    final GroupNoIconFragment fragment;

    ChannelTouchListener(GroupNoIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
