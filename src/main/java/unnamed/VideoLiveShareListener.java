/*
 * Handles a share target chosen on a finished video: it reports the share click, then builds a
 * share message from the card's item and its cached channel and opens the chosen target.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveBaseCardView;
import com.wellatro.news.view.controller.VideoShareControllerView;

public class VideoLiveShareListener implements VideoShareControllerView.OnVideoShareItemClickListener
{
	final VideoLiveBaseCardView card;

	public VideoLiveShareListener (VideoLiveBaseCardView videoLiveBaseCardView)
	{
		card = videoLiveBaseCardView;
	}

	@Override
	public void onShareItemClick(ShareTarget channel, VideoItem item)
	{
		ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.A_ClickFinishPlayShare);
		// The report uses the id of the passed VideoItem, while the message is built from
		// card.item.
		builder.setPage(Page.NavibarHomeActivity).setDocId(item.getId()).send();
		BaseShareMessage shareMessage = ShareItemWrapperFactory.wrap(card.item, ChannelManager.getInstance().getChannelFromCache(card.item.channelId));
		// The card's context must be an Activity, or the cast throws.
		ShareHelper.share(((Activity) card.getContext()), channel, shareMessage);
	}
}
