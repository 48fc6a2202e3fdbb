/*
 * Handles a tap on the like control for a picture joke card's top comment. It stops early when the
 * card is hidden, has no top comment, or that comment is already marked liked for this item.
 * Otherwise it records the like locally, raises and shows the count, sends a like request, and
 * logs analytics and an item event. Every exit path calls NBSEventTraceEngine.onClickEventExit.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JokePictureCardView;

@NBSInstrumented
public class JokePictureLikeListener implements View.OnClickListener {
	final JokePictureCardView card;

	public JokePictureLikeListener(JokePictureCardView jokePictureCardView) {
		this.card = jokePictureCardView;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (card.card.getHidden()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		if (card.topComment == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		String commentId = card.topComment.id;
		
		// A comment can only be liked once
		if(ChannelUtil.isLiked(card.card.itemId, commentId)){
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		
		// Marking liked before sending means a second tap while the request is in flight stops at
		// the isLiked check.
		ChannelUtil.setLiked(card.card.itemId, commentId);
		LikeCommentRequest request = new LikeCommentRequest(null);

		// The stored count is increased first and the new value is shown, for example 0 becomes 1.
		card.setTopCommentThumbUp(true, ++card.topComment.likeCount);
		request.setLikeParams(commentId, null);
		request.send();
		AnalyticsHelper.trackEventWithSource(card.getContext(), "likeComment", card.channelId + "LikeComment");

		// Only HipuBaseAppCompatActivity supplies the page id needed for the 902 item event, so
		// other contexts skip it.
		if(card.getContext() instanceof HipuBaseAppCompatActivity)
		{
			HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) card.getContext();
			EventReporter.reportItemEvent(902, activity.getPageEnumId(),
                    card.card, null, null, 0, null, card.listPosition,
                    CommonBusinessModule.getInstance().groupId,
                    CommonBusinessModule.getInstance().groupFromId);
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
