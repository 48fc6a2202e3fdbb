/*
 * Handles a click on the comment detail page's input box. It takes the activity's reply target and
 * stores it in replyComment. When that target has a nickname, it reports the reply to analytics
 * and the event reporter, then opens the comment editor with a localized reply prompt naming that
 * user.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;

@NBSInstrumented
public class CommentDetailReplyClickListener implements View.OnClickListener {
    final CommentDetailActivity activity;
    final Activity context;

    public CommentDetailReplyClickListener(CommentDetailActivity commentDetailActivity, Activity activity) {
        this.activity = commentDetailActivity;
        this.context = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // replyComment is overwritten on every click, even when the target comes back null.
        this.activity.replyComment = CommentDetailActivity.getReplyTarget(this.activity);
        // A null target or empty nickname reports nothing and opens no editor; the stored
        // replyComment is all that changes.
        if (!(this.activity.replyComment == null || TextUtils.isEmpty(this.activity.replyComment.nickname))) {
            AnalyticsHelper.trackEventWithSource(this.context, "replyComment", "inputbox");
            // Action 903 carries the page id, the activity's card and the source inputbox, plus
            // the common module's groupId and groupFromId.
            EventReporter.reportAction(903, this.activity.getPageEnumId(), this.activity.mCard, "inputbox", null, 0, null, 0, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            this.activity.onWriteComment(view, this.activity.replyComment, this.activity.getString(R.string.comment_re, new Object[]{this.activity.replyComment.nickname}), "CommentDetailActivity_inputbox");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
