/*
 * When the comment dialog closes, saves the typed text as the draft for its web request id unless
 * a send succeeded, in which case it saves an empty draft, then calls any outer dismiss listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

class DismissListener implements DialogInterface.OnDismissListener {
    final CommentDialog owner;

    DismissListener(CommentDialog owner) {
        this.owner = owner;
    }

    public void onDismiss(DialogInterface dialog) {
        if (!this.owner.sentSuccess) {
            if (this.owner.activity instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) this.owner.activity).saveComment(this.owner.webRequestId, this.owner.editText.getText().toString());
            }
        } else {
            ((HipuBasedCommentActivity) this.owner.activity).saveComment(this.owner.webRequestId, "");
        }

        // The outer listener runs only after the draft has been saved.
        if (this.owner.dismissListener != null) {
            this.owner.dismissListener.onDismiss(dialog);
        }
    }
}
