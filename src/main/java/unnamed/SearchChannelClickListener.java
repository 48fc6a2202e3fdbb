/*
 * Handles a tap on a channel in search results. It logs the card click and a channel action, marks
 * the search entry, then opens the channel. If ChannelManager finds a local channel for the card's
 * fromId, the home screen opens on that tab; otherwise the standalone channel page opens.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelView;

@NBSInstrumented
public class SearchChannelClickListener implements View.OnClickListener {
	final CardSearchChannelView cardView;
	final Channel channel;

	public SearchChannelClickListener(CardSearchChannelView cardSearchChannelView, Channel channel2) {
		cardView = cardSearchChannelView;
		channel = channel2;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The realtime log takes card type, display type, impression id and source id from the
		// card data and is sent at once.
		RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
		realtimeLogRequest.reportCardClick(CardSearchChannelView.getCardData(cardView).cardType, CardSearchChannelView.getCardData(cardView).displayType,
				CardSearchChannelView.getCardData(cardView).impId, CardSearchChannelView.getCardData(cardView).sourceId);
		realtimeLogRequest.dispatch();
		CardSearchChannelView.reportActionForChannelCard(cardView, channel);
		// Entry is set before the pending event id is made, matching the charge audio listener's
		// order.
		SearchActionTracker.getInstance().setCurSearchEntry("channel_card_recommend");
		SearchActionTracker.getInstance().createPendingEventId();
		// Looks up by the card data's fromId, not the channel passed to the constructor.
		Channel channel2 = ChannelManager.getInstance().getChannelWithDefaultGroup(CardSearchChannelView.getCardData(cardView).fromId);
		// No local match: the constructor's channel opens in ChannelPageActivity with mode 1.
		if (channel2 == null) {
			Context context = cardView.getContext();
			if (context instanceof Activity) {
				ChannelPageActivity.launch((Activity) context, channel, 1);
			}
		} else {
			// Local match: home opens on the local channel's id, with false as the last argument.
			Context context = cardView.getContext();
			// If the context is not an Activity, neither branch opens anything.
			if (context instanceof Activity) {
				NavibarHomeActivity.launchToChannel((Activity) context, channel2.channelId, false);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
