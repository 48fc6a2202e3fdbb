/*
 * Passes touch events dispatched through the FloatView to the controller's gesture detector, but
 * only while the shared playback state reports a forced stop.
 */
package unnamed;

import android.view.MotionEvent;

import com.wellatro.video.view.FloatView;

class FloatDispatchTouchListener implements FloatView.TouchListener {
    final FloatVideoController controller;

    FloatDispatchTouchListener(FloatVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onDispatchTouchEvent(MotionEvent event) {
        if (controller.playerState.isForceStop()) {
            controller.gestureDetector.onTouchEvent(event);
        }
    }
}
