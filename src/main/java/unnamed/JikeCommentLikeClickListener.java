/*
 * Likes the first comment on a Jike card at most once per item and comment. It records the like
 * locally, raises the comment's like count in the view, sends a like request, and logs analytics
 * and an action report.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JikeBaseCardView;

@NBSInstrumented
public class JikeCommentLikeClickListener implements View.OnClickListener {
    final JikeBaseCardView view;

    public JikeCommentLikeClickListener(JikeBaseCardView jikeBaseCardView) {
        this.view = jikeBaseCardView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A card with no first comment ignores the tap.
        if (this.view.firstComment == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String commentId = this.view.firstComment.id;
        // An item and comment pair already liked is skipped, so repeat taps never send a second
        // request or count twice.
        if (ChannelUtil.isLiked(this.view.itemData.id, commentId)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Marked before the request goes out, so a fast second tap already hits the check above.
        ChannelUtil.setLiked(this.view.itemData.id, commentId);
        LikeCommentRequest likeCommentRequest = new LikeCommentRequest(null);
        // The pre-increment stores the new count on the comment and shows it, e.g. 4 likes becomes
        // 5 before the request is sent.
        this.view.updateThumbUpState(true, ++this.view.firstComment.likeCount);
        likeCommentRequest.setLikeParams(commentId, null);
        likeCommentRequest.dispatch();
        AnalyticsHelper.trackEventWithSource(this.view.getContext(), "likeComment", this.view.contentTag + "LikeComment");
        // The action report is sent only from an app base activity.
        if (this.view.getContext() instanceof HipuBaseAppCompatActivity) {
            EventReporter.reportAction(902, this.view.thumbUpSubSource, this.view.itemData, null, null, 0, null, this.view.thumbUpSource, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
