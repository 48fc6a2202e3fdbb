/*
 * Sends touches on the view it is set on to the controller's gesture detector unless playback is
 * force-stopped, and consumes the event only when it was sent on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class FloatTouchListener implements View.OnTouchListener {
    final FloatVideoController controller;

    FloatTouchListener(FloatVideoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if (!controller.playerState.isForceStop()) {
            controller.gestureDetector.onTouchEvent(event);
            result = true;
        }
        return result;
    }
}
