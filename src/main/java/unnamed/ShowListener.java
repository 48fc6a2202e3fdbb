/*
 * Show callback for the comment dialog that does nothing when the dialog appears.
 */
package unnamed;

import android.content.DialogInterface;

class ShowListener implements DialogInterface.OnShowListener {
    final CommentDialog owner;

    ShowListener(CommentDialog owner) {
        this.owner = owner;
    }

    public void onShow(DialogInterface dialog) {
    }
}
