/*
 * Handles a tap on the like control for a GIF joke card's top comment. It stops early when the
 * card is hidden, has no top comment, or that comment is already marked liked for this item.
 * Otherwise it records the like locally, raises and shows the count, sends a like request, and
 * logs an analytics event plus an item event. Every exit path calls
 * NBSEventTraceEngine.onClickEventExit to close the trace opened on entry.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JokeGifCardView;

@NBSInstrumented
public class JokeGifLikeClickListener implements View.OnClickListener {
	final JokeGifCardView cardView;

	public JokeGifLikeClickListener(JokeGifCardView jokeGifCardView) {
		this.cardView = jokeGifCardView;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (cardView.card.getHidden()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		if (cardView.topComment == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		String commentId = cardView.topComment.id;
		
		// A comment can only be liked once
		if(ChannelUtil.isLiked(cardView.card.itemId, commentId)){
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		
		// Marking the comment liked before the request goes out means a quick second tap stops at
		// the isLiked check above.
		ChannelUtil.setLiked(cardView.card.itemId, commentId);
		LikeCommentRequest request = new LikeCommentRequest(null);

		// The pre-increment updates the stored count first and then shows the new value, so a
		// count of 4 becomes 5 and 5 is displayed.
		cardView.setTopCommentThumbUp(true, ++cardView.topComment.likeCount);
		request.setLikeParams(commentId, null);
		request.send();
		AnalyticsHelper.trackEventWithSource(cardView.getContext(), "likeComment", cardView.channelId + "LikeComment");

		// The 902 item event needs a page id from HipuBaseAppCompatActivity, so cards hosted in
		// any other context skip it.
		if(cardView.getContext() instanceof HipuBaseAppCompatActivity)
		{
			HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) cardView.getContext();
			EventReporter.reportItemEvent(902, activity.getPageEnumId(),
					cardView.card, null, null, 0, null, cardView.listPosition,
					CommonBusinessModule.getInstance().groupId,
					CommonBusinessModule.getInstance().groupFromId);
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
