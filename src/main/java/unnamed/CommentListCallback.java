/*
 * Handles the comments request for a comment list page. On success it stores the comments on the
 * page and shows them, or shows the empty view and hides the list when there are none.
 */
package unnamed;

import android.view.View;

class CommentListCallback implements TaskListener {
    final CommentListPage owner;

    CommentListCallback(CommentListPage owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskFinished(Task finishedTask) {
        final GetCommentsRequest task = (GetCommentsRequest) finishedTask;

        // On any failure the page is left untouched.
        if (task.getResult().isSuccessful()
                && task.getApiResult().isSuccess()) {
            owner.comments = task.getComments();
            if (owner.comments != null
                    && owner.comments.size() > 0) {
                owner.showComments();
            } else {
                owner.emptyView.setVisibility(View.VISIBLE);
                owner.listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
