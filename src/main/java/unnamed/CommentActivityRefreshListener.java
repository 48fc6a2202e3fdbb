/*
 * When a comment is selected, rebuilds the comment activity adapter's display list and then
 * notifies the adapter. Rebuilding comes first so the redraw uses the fresh list.
 */
package unnamed;

import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class CommentActivityRefreshListener implements HipuBasedCommentActivity.CommentCallback {
    final CommentActivity activity;

    public CommentActivityRefreshListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentSelected(Comment comment) {
        CommentActivity.getAdapter(this.activity).refreshDisplayList();
        CommentActivity.getAdapter(this.activity).notifyDataSetChanged();
    }
}
