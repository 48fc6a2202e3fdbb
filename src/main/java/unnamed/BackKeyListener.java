/*
 * Dismisses the comment dialog when the Back key is released in its edit text, and returns false
 * so the event is never marked as consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final CommentDialog owner;

    BackKeyListener(CommentDialog owner) {
        this.owner = owner;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.owner.onCancel(v);
        }

        return false;
    }
}
