/*
 * When a comment is selected, adds it to the comment detail activity's adapter. It then notifies
 * the adapter so the list redraws with the new entry.
 */
package unnamed;

import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class CommentDetailRefreshListener implements HipuBasedCommentActivity.CommentCallback {
    final CommentDetailActivity activity;

    public CommentDetailRefreshListener(CommentDetailActivity commentDetailActivity) {
        this.activity = commentDetailActivity;
    }

    @Override
    public void onCommentSelected(Comment comment) {
        CommentDetailActivity.getAdapter(this.activity).addComment(comment);
        CommentDetailActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
