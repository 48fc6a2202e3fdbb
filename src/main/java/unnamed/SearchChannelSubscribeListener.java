/*
 * Sends a subscribe action to ChannelManager when the subscribe button of a search channel card is
 * tapped, and updates the search title at once.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelView;

/**
 * Asks ChannelManager to act on this channel in the current group.
 * SearchChannelSubscribeCallback updates the button once the result arrives.
 */
@NBSInstrumented
public class SearchChannelSubscribeListener implements View.OnClickListener {
	final Channel channel;
	final CenterIconTextView textView;
	final CardSearchChannelView cardView;

	public SearchChannelSubscribeListener(CardSearchChannelView cardSearchChannelView, Channel channel2, CenterIconTextView subscribeTextView) {
		cardView = cardSearchChannelView;
		channel = channel2;
		textView = subscribeTextView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The group id and the visible count for the group's fromId come from
		// CommonBusinessModule; "channelsearchlist" tags where the action came from.
		ChannelManager.getInstance().reportChannelAction(CommonBusinessModule.getInstance().groupId, channel, "channelsearchlist", ChannelManager.getInstance().getVisibleCount(CommonBusinessModule.getInstance().groupFromId), new SearchChannelSubscribeCallback(this));
		// Runs right after the request is sent, without waiting for the callback's result.
		CardSearchChannelView.otherSearchTitle(cardView, channel);
		NBSEventTraceEngine.onClickEventExit();
	}
}
