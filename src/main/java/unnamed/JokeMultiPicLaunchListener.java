/*
 * Responds to a tap on one picture inside a multi-picture joke's container. It opens the slide
 * viewer at that picture and reports an image-click action. It acts only when the card's context
 * is an Activity that is not finishing and JokeMultiPicCardView.isRapidClick does not flag the
 * tap.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JokeMultiPicCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokeMultiPicItemView;

import java.util.List;

public class JokeMultiPicLaunchListener implements YdPicContainer.PicContainerCallback<JokeImage, JokeMultiPicItemView> {
	final JokeMultiPicCardView card;

	public JokeMultiPicLaunchListener(JokeMultiPicCardView jokeMultiPicCardView) {
		this.card = jokeMultiPicCardView;
	}

	@Override
	public void onItemClick(Context context, JokeMultiPicItemView v,
			int position, List<JokeImage> list) {
		if (card.context instanceof Activity
				&& !((Activity) card.context).isFinishing() && !JokeMultiPicCardView.isRapidClick(card)) {

			YdNetworkImageView imageView = v.getItemImageView();

			// The picture comes from the card's own imageList at the tapped position, and the same
			// position is passed as the viewer's start index.
			SlideViewActivity.launchActivity(card.context, card.card.imageList.get(position), card.card, position, 0, 17);
			Channel channel = ChannelManager.getInstance().getChannelFromCache(card.card.fromChannelId);
			// The channel id stays an empty string when no channel for fromChannelId is found in
			// the ChannelManager cache.
			String channelId = "";
			if(channel != null) {
				channelId = channel.channelId;
			}
			ActionReporter.ActionBuilder builder = new ActionReporter.ActionBuilder(ActionMethod.A_clickImage);
		    ContentValues cv = new ContentValues();
		    // dtype is reported as a string under "dtype".
		    cv.put("dtype", String.valueOf(card.card.dtype));
		    // The action carries the page type from getImageType, card type joke, doc id, both
		    // channel ids, the dtype context and the impression id, and is sent once the chain is
		    // built.
		    builder.setPage(JokeMultiPicCardView.getImageType(card)).setCard(Card.joke).setDocId(card.card.itemId).setChannelFromId(card.card.fromChannelId).setChannelId(channelId).putAllContext(cv).setImpressionId(card.card.impressionId).send();
		}
		
	}

}
