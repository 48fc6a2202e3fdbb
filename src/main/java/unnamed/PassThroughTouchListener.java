/*
 * Touch listener that never consumes events; returning false lets the view's own click handling
 * still run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final WellatroHaoHeaderHolder holder;

    PassThroughTouchListener(WellatroHaoHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
