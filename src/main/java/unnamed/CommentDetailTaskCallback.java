/*
 * Removes each finished task from the detail activity's task list. It then routes document-content
 * results to handleNewsFetchResult and comment-reply results to handleCommentReplies. Other task
 * types and cancellations are ignored.
 */
package unnamed;

import com.wellatro.news.ui.comment.CommentDetailActivity;

public class CommentDetailTaskCallback implements TaskListener {
    final CommentDetailActivity activity;

    public CommentDetailTaskCallback(CommentDetailActivity commentDetailActivity) {
        this.activity = commentDetailActivity;
    }

    @Override
    public void onTaskFinished(Task task) {
        this.activity.removeTaskFromList(task);
        if (task instanceof DocContentRequest) {
            this.activity.handleNewsFetchResult(task);
        } else if (task instanceof CommentRepliesRequest) {
            this.activity.handleCommentReplies(task);
        }
    }

    @Override
    public void onCancel() {
    }
}
