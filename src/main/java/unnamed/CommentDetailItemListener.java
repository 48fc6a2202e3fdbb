/*
 * Holds a reference to the comment detail activity for the adapter's comment listener and declares
 * no callback methods of its own.
 */
package unnamed;

import com.wellatro.news.ui.comment.CommentDetailActivity;

public class CommentDetailItemListener implements CommentDetailAdapter.CommentListener {
    final CommentDetailActivity activity;

    public CommentDetailItemListener(CommentDetailActivity commentDetailActivity) {
        this.activity = commentDetailActivity;
    }
}
