/*
 * Reply button handler. It builds the prefilled reply text from the tagged comment's nickname,
 * stores that text and the comment on the activity, and opens the comment writer with them.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

@NBSInstrumented
public class ReplyClickListener implements View.OnClickListener {

    final HipuBasedCommentActivity activity;
    public ReplyClickListener(final HipuBasedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CommentHolder holder = (CommentHolder) v.getTag();
        Comment comment = holder.comment;
        activity.pendingCommentText = activity.getString(R.string.comment_re, comment.nickname);
        // CommentResultCallback later reads replyComment to attach the returned comment as a
        // reply.
        activity.replyComment = comment;
        activity.onWriteComment(v, activity.replyComment, activity.pendingCommentText, null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
