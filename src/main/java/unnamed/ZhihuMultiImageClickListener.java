/*
 * Opens the vertical channel list for a multi-image card's channel when tapped, and reports a
 * title click with the card's doc id, ctype and impression id.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.ZhihuMultiImagePicCardView;

@NBSInstrumented
public class ZhihuMultiImageClickListener implements View.OnClickListener
{
	final ZhihuMultiImagePicCardView card;

	public ZhihuMultiImageClickListener (ZhihuMultiImagePicCardView zhihuMultiImagePicCardView)
	{
		card = zhihuMultiImagePicCardView;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Nothing happens when itemData or its channel is null; the list gets the channel's id and
		// name but the item's channelFromId, not channel.fromId.
		if ((card.itemData != null) && (card.itemData.channel != null))
		{
			BookedChannelContentActivity.launchVertical(card.getContext(), card.itemData.channel.channelId, card.itemData.channel.name, card.itemData.channelFromId);
			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_WENDA_TITLE);
			builder.setPage(Page.NavibarHomeActivity).setCard(Card.wenda).setDocId(card.itemData.docId).setCtype(card.itemData.ctype).setImpressionId(card.itemData.impressionId).send();
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
