/*
 * Handles the keyboard action key of a text field. Action id 3 hides the keyboard and returns
 * true, so the event is consumed; any other id returns false and is left to default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final FavoriteFragment owner;

    EditorActionListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag;
        if (i == 3) {
            owner.hideKeyboard();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
