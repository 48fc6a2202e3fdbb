/*
 * Opens a multi-picture joke card's content when it is tapped, unless the card is hidden. It then
 * reports the click through EventReporter and through a RealtimeLogRequest. Both branches of the
 * view-id test run identical steps, so every view this listener is attached to produces the same
 * action and reports.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.JokeMultiPicCardView;

@NBSInstrumented
public class JokeMultiPicClickListener implements View.OnClickListener {
	final JokeMultiPicCardView card;

	public JokeMultiPicClickListener(JokeMultiPicCardView jokePictureCardView) {
		this.card = jokePictureCardView;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (card.card.getHidden()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// The summary, top-comment and item ids are tested here, but the else branch does the same
		// work, so the result does not depend on which view was tapped.
		if (view.getId() == R.id.summary_layout
				|| view.getId() == R.id.summary
				|| view.getId() == R.id.top_comment_dialog || view.getId() == R.id.channel_joke_item) {
			card.performAction(NewsItem2.ContentType.Joke, false);
			if (card.card != null) {
				// The request is filled with item id, source name, impression id and extra info by
				// reportCardClick, and only then sent.
				RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
				EventReporter.reportJokeClick(3058, null, card.card);
				realtimeLogRequest.reportCardClick(card.card.itemId, card.card.sourceName, card.card.impressionId, card.card.extraInfo);
				realtimeLogRequest.send();
			}
		} else {
			card.performAction(NewsItem2.ContentType.Joke, false);
			if (card.card != null) {
				RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
				EventReporter.reportJokeClick(3058, null, card.card);
				realtimeLogRequest.reportCardClick(card.card.itemId, card.card.sourceName, card.card.impressionId, card.card.extraInfo);
				realtimeLogRequest.send();
			}


		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
