/*
 * Handles clicks on comment rows for a CommentAdapter, branching on the clicked view's id and
 * reading the row's CommentHolder from the view tag. The more button opens the comment detail
 * page. The comment button reports a reply action, then opens detail when the comment has replies
 * or starts writing a reply on the activity when it has none. Any other view opens detail on the
 * Comment stored under the R.id.comment tag key.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;

@NBSInstrumented
class CommentClickListener implements View.OnClickListener {
    final CommentAdapter holder;

    CommentClickListener(CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LogHelper.logDebug("comment_content", "click");
        int resId = v.getId();
        // Every view routed here needs a CommentHolder as its plain tag, or the cast or the field
        // reads below fail.
        CommentHolder commentHolder = (CommentHolder) v.getTag();
        if (resId == R.id.btnMore) {
            CommentDetailActivity.launchActivity(holder.activity, commentHolder.comment,
                    holder.currentItem, 1);
        } else if (resId == R.id.comment) {
            AnalyticsHelper.trackEventWithSource(holder.activity, "replyComment", "commentBtn");
            EventReporter.reportItemActionDetail(903, holder.activity.getPageEnumId(), holder.currentItem, "commentIcon", null, 0, null, 0, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            // This local named holder hides the adapter field, so the adapter is reached through
            // this.holder for the rest of the branch.
            CommentHolder holder = (CommentHolder) v.getTag();
            Comment replyTo = holder.comment;
            if (holder.hasReplies) {
                CommentDetailActivity.launchActivity(this.holder.activity, commentHolder.comment, commentHolder.comment,
                        this.holder.currentItem, 1);
            } else {
                // The reply hint is the comment_re string formatted with the target's nickname.
                this.holder.activity.onWriteComment(v, replyTo,
                        this.holder.activity.getString(R.string.comment_re, replyTo.nickname), "commentIcon");
            }

        } else {
            // The keyed tag holds the specific Comment tapped, which is passed along with the
            // row's own comment.
            Comment comment = (Comment) v.getTag(R.id.comment);
            AnalyticsHelper.trackEventWithSource(holder.activity, "replyComment", "dialog");
            EventReporter.reportItemActionDetail(903, holder.activity.getPageEnumId(), holder.currentItem, "dialog", null, 0, null, 0, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            CommentDetailActivity.launchActivity(this.holder.activity, commentHolder.comment, comment,
                    this.holder.currentItem, 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
