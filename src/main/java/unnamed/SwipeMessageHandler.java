/*
 * Handler callback that passes a delayed touch event back to its SwipableVerticalLinearLayout.
 * Only messages with what == 1 are handled, and their obj must be a MotionEvent.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

public class SwipeMessageHandler implements Handler.Callback {
    final SwipableVerticalLinearLayout layout;

    public SwipeMessageHandler(SwipableVerticalLinearLayout layputArg) {
        this.layout = layputArg;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            SwipableVerticalLinearLayout.handleDelayedTouchEvent(layout, (MotionEvent) message.obj);
        }

        // Returning false lets the Handler also run its own handleMessage for every message,
        // handled or not.
        return false;
    }
}
