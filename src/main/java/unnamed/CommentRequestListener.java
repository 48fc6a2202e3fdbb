/*
 * Receives finished tasks for the comment dialog and ignores any that are not an
 * AddCommentRequest; it hides the progress bar and re-enables send before handleCommentResult
 * runs. Cancellation does nothing.
 */
package unnamed;

import android.view.View;

class CommentRequestListener implements TaskListener {
    final CommentDialog owner;

    CommentRequestListener(CommentDialog owner) {
        this.owner = owner;
    }

    public void onTaskFinished(Task task) {
        if (task instanceof AddCommentRequest) {
            owner.progressBar.setVisibility(View.INVISIBLE);
            owner.sendButton.setEnabled(true);
            this.owner.handleCommentResult(((AddCommentRequest) task));
        }

    }

    public void onCancel() {
    }
}
