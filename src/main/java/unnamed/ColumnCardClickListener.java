/*
 * Opens the channel page for a column card. It copies the channel name, id and subscribe state
 * from the ColumnCardView's card data, logs the click in real time and as a channel-click event,
 * then launches ChannelPageActivity from the card's Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.newslist.cardWidgets.ColumnCardView;

@NBSInstrumented
public class ColumnCardClickListener implements View.OnClickListener {
	final ColumnCardView cardView;

	public ColumnCardClickListener(ColumnCardView columnCardView) {
		this.cardView = columnCardView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A null context, a context that is not an Activity, or a finishing Activity all end the
		// click early, and each path closes the trace first.
		if (cardView.context == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		if (!(cardView.context instanceof Activity)) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		Activity activity = (Activity) cardView.context;
		if (activity.isFinishing()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// The pending event id is created before the search entry is set; the charge audio card
		// sets the entry first.
		SearchActionTracker.getInstance().createPendingEventId();
		SearchActionTracker.getInstance().setCurSearchEntry("channel_finance_fm");

		// fromId and channelId are both filled from the card's channelId, so the channel page sees
		// one id under both fields.
		Channel channel = new Channel();
		channel.name = cardView.cardData.channelName;
		channel.fromId = cardView.cardData.channelId;
		channel.channelId = cardView.cardData.channelId;
		channel.subscribed = cardView.cardData.subscribed;
		RealtimeLogRequest request = new RealtimeLogRequest(null);
		request.reportCardClick(cardView.cardData.cardType, cardView.cardData.displayType, cardView.cardData.impId, cardView.cardData.sourceId);
		request.dispatch();

		// The page id for the event comes from context5, and only when it is a
		// HipuBaseAppCompatActivity.
		if (cardView.context5 != null && (cardView.context5 instanceof HipuBaseAppCompatActivity)) {
			EventReporter.reportChannelClick((((HipuBaseAppCompatActivity) cardView.context5).getPageEnumId()), cardView.maxItems, channel,
					cardView.cardData, null, null, null);
		}

		ContentValues additionalInfo = new ContentValues();
		additionalInfo.put("chnId", channel.channelId);
		additionalInfo.put("chnPos", "columnCard");
		// Mode 1 is passed to the channel page launch.
		ChannelPageActivity.launch(activity, channel, 1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
