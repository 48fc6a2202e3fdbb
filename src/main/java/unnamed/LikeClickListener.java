/*
 * Like button handler for the comment activity. For a comment not yet liked on the current card,
 * it marks it liked, raises its like count, sends a like request with the root id, and posts a
 * like event. It then shows the liked state on the holder and logs analytics. The mark is set
 * before the request is sent, so a second tap returns early whatever the request's outcome.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class LikeClickListener implements View.OnClickListener {


    final HipuBasedCommentActivity activity;
    public LikeClickListener(final HipuBasedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Object tagObj = v.getTag();

        if (!(tagObj instanceof CommentHolder)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (activity.mCard == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        CommentHolder hold = (CommentHolder) tagObj;
        final Comment comment = hold.comment;
        if (ChannelUtil.isLiked(activity.mCard.docId, comment.id)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        ChannelUtil.setLiked(activity.mCard.docId, comment.id);

        // No listener is passed, so the request's result is never observed here.
        LikeCommentRequest r = new LikeCommentRequest(null);

        comment.likeCount++;

        // Top-level comments have no root, so null is sent as the root id.
        r.setLikeParams(comment.id, comment.root == null ? null : comment.root.id);
        r.dispatch();
        // The event carries the comment id, true and the count already raised above.
        EventBus.getDefault().post(new CommentLikeEvent(comment.id, true, comment.likeCount));

        hold.showLiked();

        AnalyticsHelper.trackEventWithSource(activity.getBaseContext(), "likeComment", activity.mActionSrc);
        EventReporter.reportItemActionDetail(902,
                activity.getPageEnumId(),activity.mCard,null,
                null,0,
                null,0,
                CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
        // The liked comment is remembered on the activity as sourceComment.
        activity.sourceComment = comment;
        NBSEventTraceEngine.onClickEventExit();
    }
}
