/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener{
    final ImageTransitionManager host;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    TouchConsumer(ImageTransitionManager host) {
        this.host = host;
    }
}
