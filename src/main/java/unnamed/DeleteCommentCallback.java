/*
 * Reports a delete request from the comment popup menu. On success it tells the menu's action
 * listener that the delete button acted on the menu's comment; on failure it shows a server-error
 * toast.
 */
package unnamed;

import com.wellatro.news.R;

class DeleteCommentCallback implements TaskListener {
    final CommentPopupMenu owner;

    DeleteCommentCallback(CommentPopupMenu popupMenu) {
        owner = popupMenu;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof DeleteCommentRequest) {
            if (((DeleteCommentRequest) task).getResult().isSuccess()) {
                // The success toast appears only when an action listener is set.
                if (owner.actionListener != null) {
                    owner.actionListener.onActionPerformed(R.id.deleteBtn, owner.comment);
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
