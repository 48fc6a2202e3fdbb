/*
 * Keeps a touched view's gesture from being taken by its parent.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ParentTouchListener implements View.OnTouchListener {
  final AudioViewHolder owner;

    ParentTouchListener(AudioViewHolder owner) {
      this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        // Asking on ACTION_DOWN claims the whole gesture. Returning false lets the view's own
        // touch handling still run.
        v.getParent().requestDisallowInterceptTouchEvent(true);
      }
      return false;
    }
  }
