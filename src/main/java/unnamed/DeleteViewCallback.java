/*
 * After a delete request finishes, removes the comment tagged on the clicked view from the adapter
 * reached through the click listener and shows a success toast. On failure it shows a server-error
 * toast.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;

class DeleteViewCallback implements TaskListener {
    final CommentLikeClickListener listener;
    final View view;

    DeleteViewCallback(CommentLikeClickListener commentLikeClickListener, View view) {
        this.listener = commentLikeClickListener;
        this.view = view;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof DeleteCommentRequest) {
            if (((DeleteCommentRequest) task).getResult().isSuccess()) {
                // The view's tag is read when the request finishes, not when it was sent, and a
                // null comment skips both removal and toast.
                Comment comment = ((CommentHolder) view.getTag()).comment;
                if (comment != null) {
                    listener.owner.removeComment(comment);
                    ToastUtil.show(R.string.delete_comment_success, true);
                }
            } else {
                ToastUtil.show(com.wellatro.ad.R.string.server_error, false);
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
