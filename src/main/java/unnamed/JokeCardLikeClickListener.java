/*
 * Likes the top comment of a joke card at most once per card and comment. Hidden cards and cards
 * with no top comment are ignored; otherwise it records the like, raises the shown count, sends a
 * like request, and logs analytics and an action report.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JokeCardView;

@NBSInstrumented
public class JokeCardLikeClickListener implements View.OnClickListener {
    final JokeCardView view;

    public JokeCardLikeClickListener(JokeCardView jokeCardView) {
        this.view = jokeCardView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each early return closes the click trace first, since onClickEventEnter has already run.
        if (this.view.card.getHidden()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else if (this.view.topComment == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else {
            String commentId = this.view.topComment.id;
            if (ChannelUtil.isLiked(this.view.card.id, commentId)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Marked before the request goes out, so a fast second tap is caught by the check
            // above.
            ChannelUtil.setLiked(this.view.card.id, commentId);
            LikeCommentRequest likeCommentRequest = new LikeCommentRequest(null);
            // The pre-increment stores the new count on the comment and shows it, e.g. 9 likes
            // becomes 10 before the request is sent.
            this.view.setTopCommentThumbUp(true, ++this.view.topComment.likeCount);
            likeCommentRequest.setLikeParams(commentId, null);
            likeCommentRequest.dispatch();
            AnalyticsHelper.trackEventWithSource(this.view.getContext(), "likeComment", this.view.channelId + "LikeComment");
            if (this.view.getContext() instanceof HipuBaseAppCompatActivity) {
                // Only from an app base activity; the report carries that activity's page id and
                // the card's list position.
                EventReporter.reportAction(902, ((HipuBaseAppCompatActivity) this.view.getContext()).getPageEnumId(), this.view.card, null, null, 0, null, this.view.listPosition, CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId);
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
    }
}
