/*
 * Comment-icon click handler. It logs the reply event, then either opens the comment detail page
 * when the tagged holder has replies, or opens the comment writer with prefilled reply text and
 * type "commentIcon".
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;

@NBSInstrumented
class ReplyDetailClickListener implements View.OnClickListener {

    final CommentAdapter owner;

    ReplyDetailClickListener(final CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AnalyticsHelper.trackEventWithSource(owner.activity, "replyComment", "commentBtn");
        // The event is reported with code 903 and source "commentIcon" before the tag is read.
        EventReporter.reportEvent(903, owner.activity.getPageEnumId(), owner.currentItem, "commentIcon", null);

        Object tag = v.getTag();
        CommentHolder holder = (CommentHolder) tag;

        Comment comment = holder.comment;
        // With existing replies the detail page opens; otherwise the user writes the first reply
        // directly.
        if (holder.hasReplies) {
            CommentDetailActivity.launchActivity(owner.activity, comment, comment, owner.currentItem, 1);
        } else {
            owner.activity.onWriteComment(v, comment, owner.activity.getString(R.string.comment_re, comment.nickname),
                    "commentIcon");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
