/*
 * Opens the channel page for a paid audio list card. It takes the channel name, id and subscribe
 * state from ChargeAudioListCardView's card data, logs a card click and a channel-click event,
 * then launches ChannelPageActivity. The host context must be an Activity that is not finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.newslist.cardWidgets.ChargeAudioListCardView;

@NBSInstrumented
public class ChargeAudioListClickListener implements View.OnClickListener {
	final ChargeAudioListCardView cardView;

	public ChargeAudioListClickListener(ChargeAudioListCardView cardView) {
		this.cardView = cardView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Each early return calls onClickEventExit first, so every trace enter is matched by an
		// exit.
		if (cardView.context == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		if (!(cardView.context instanceof Activity)) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		Activity activity = (Activity) cardView.context;
		// A finishing activity cannot start the channel page, so the click is ignored.
		if (activity.isFinishing()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// Marks the search entry point before a pending event id is created for the channel page.
		SearchActionTracker.getInstance().setCurSearchEntry("channel_pay_fm");
		SearchActionTracker.getInstance().createPendingEventId();

		// The channel is built from card data: fromId and channelId both take the card's
		// channelId.
		Channel channel = new Channel();
		channel.name = ChargeAudioListCardView.getCardData(cardView).channelName;
		channel.fromId = ChargeAudioListCardView.getCardData(cardView).channelId;
		channel.channelId = ChargeAudioListCardView.getCardData(cardView).channelId;
		channel.subscribed = ChargeAudioListCardView.getCardData(cardView).subscribeState;
		// Sends the card click right away through a realtime log request, before the channel page
		// starts.
		RealtimeLogRequest request = new RealtimeLogRequest(null);
		request.reportCardClick(ChargeAudioListCardView.getCardData(cardView).cardType, ChargeAudioListCardView.getCardData(cardView).displayType,
				ChargeAudioListCardView.getCardData(cardView).impId, ChargeAudioListCardView.getCardData(cardView).sourceId);
		request.dispatch();

		// The channel-click event needs a page id, so it is only reported when the host is a
		// HipuBaseAppCompatActivity.
		if (ChargeAudioListCardView.getContext2(cardView) != null && (ChargeAudioListCardView.getContext2(cardView) instanceof HipuBaseAppCompatActivity)) {
			EventReporter.reportChannelClick((((HipuBaseAppCompatActivity) ChargeAudioListCardView.getContext2(cardView)).getPageEnumId()), cardView.maxItems, channel,
					ChargeAudioListCardView.getCardData(cardView), null, null, null);
		}

		ContentValues additionalInfo = new ContentValues();
		additionalInfo.put("chnId", channel.channelId);
		additionalInfo.put("chnPos", "columnCard");
		// Opens the channel page with mode 1, the same value the column card listener uses.
		ChannelPageActivity.launch(activity, channel, 1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
