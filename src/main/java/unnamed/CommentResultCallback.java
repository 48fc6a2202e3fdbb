/*
 * Handles the comment dialog's result. For the comment request code it removes the background
 * mask. If a comment came back, it marks it as the user's own and either files it as a reply under
 * the root of the comment being replied to, or adds it to the comment list view. It then raises
 * the card's comment count, lets the activity handle the returned intent, and posts the new count
 * on the EventBus.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CommentResultCallback implements CommentDialog.ResultCallback {


    final HipuBasedCommentActivity activity;
    final String type;

    public CommentResultCallback(final HipuBasedCommentActivity activity, final String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CODE_COMMENT is handled; the mask is removed even when no data came back.
        if (requestCode == HipuBasedCommentActivity.REQUEST_CODE_COMMENT) {
            activity.removeBgMask();
            if (data != null) {
                Comment comment = (Comment) data.getSerializableExtra("comment");
                if (comment != null) {
                    // Marks the new comment as the user's own.
                    comment.mine = true;
                    if (activity.replyComment != null) {
                        comment.parent = activity.replyComment;
                        activity.replyComment.replyCount++;
                        // Replying to a top-level comment makes that comment the root. Replying to
                        // a reply reuses its root, so every reply is stored in one root's list.
                        if (activity.replyComment.root == null) {
                            comment.root = activity.replyComment;
                        } else {
                            comment.root = activity.replyComment.root;
                        }
                        if (comment.root.replies == null) {
                            comment.root.replies = new ArrayList<>();
                        }
                        ArrayList<Comment> replies = comment.root.replies;
                        replies.add(comment);
                        // replies is non-null here, so this fires whenever commentCallback is set.
                        if ((replies != null || activity.commentPending) && activity.commentCallback != null) {
                            activity.commentCallback.onCommentSelected(comment);
                        }
                        // The event carries the parent's id, its updated reply count and the new
                        // comment.
                        EventBus.getDefault().post(new CommentReplyEvent(activity.replyComment.id, activity.replyComment.replyCount, comment));
                    } else if (HipuBasedCommentActivity.getCommentListView(activity) != null) {
                        HipuBasedCommentActivity.getCommentListView(activity).onCommentAdded(comment);
                    }
                    // For these source types the list is scrolled to the top after a comment is
                    // added.
                    if("inputbox".equalsIgnoreCase(type) ||
                            "commentIcon".equalsIgnoreCase(type) ||
                            "dialog".equalsIgnoreCase(type) ||
                            "popup_replyComment".equalsIgnoreCase(type)){
                        HipuBasedCommentActivity.getCommentListView(activity).scrollToTop();
                    }
                }
                data.getStringExtra("web_requestId");
                if (activity.mCard != null) {
                    // A negative count rises by 2, for example -1 becomes 1; any other count rises
                    // by 1.
                    if (activity.mCard.commentCount < 0) {
                        activity.mCard.commentCount += 2;
                    } else {
                        activity.mCard.commentCount++;
                    }
                }
                // handleIntent runs after the count update and before the count event is posted.
                activity.handleIntent(data);
                if (activity.mCard != null) {
                    EventBus.getDefault().post(new CommentCountEvent(activity.mDocId, activity.mCard.commentCount));
                }
            }
        }
    }
}
