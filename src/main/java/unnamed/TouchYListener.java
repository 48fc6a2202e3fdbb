/*
 * Records the Y of each touch on the view into the adapter's touchY, which the long-click menu
 * offset uses. It returns false so the event continues to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class TouchYListener implements View.OnTouchListener {

    final CommentAdapter owner;

    TouchYListener(final CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.touchY = (int) event.getY();
        return false;
    }
}
