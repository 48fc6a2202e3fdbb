/*
 * Handles a tap on one picture of a multi-picture joke card. It opens the slide viewer at that
 * picture's index, then sends an image-click report with the card's document, channel and dtype
 * values.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JokeMultiPicItemView;

import java.util.List;

class PicClickListener implements YdPicContainer.PicContainerCallback<ImageInfo, JokeMultiPicItemView>{
    final JokeMultiPicViewHolder host;
    final Joke card;

    PicClickListener(JokeMultiPicViewHolder host, Joke card) {
        this.host = host;
        this.card = card;
    }

    @Override
    public void onItemClick(Context context, JokeMultiPicItemView photoView, int i, List<ImageInfo> list) {
        // Nothing happens when the holder's context is not an activity or the activity is
        // finishing. In that case neither the viewer nor the report runs.
        if(!(host.context instanceof Activity) || ((Activity)host.context).isFinishing())
            return;

        // The url comes from the card's own images at index i, not from the list passed in, so the
        // index must be valid for card.images.
        SlideViewActivity.launchActivity(host.context, card.images.get(i).url,
                card, i, 0, 34);

        Channel channel = ChannelManager.getInstance().getChannelFromCache(card.channelKey);
        // A channel missing from the cache gives an empty channel id. The channelKey is still sent
        // as the from-channel id.
        String channelId = (channel != null) ? channel.channelId : "";
        ContentValues contentValues = new ContentValues();
        contentValues.put("dtype", String.valueOf(card.dtype));
        new ActionReporter.ActionBuilder(ActionMethod.A_clickImage)
                .setPage(Page.PageNewsActivity)
                .setCard(Card.joke)
                .setDocId(card.docId)
                .setChannelFromId(card.channelKey)
                .setChannelId(channelId)
                .putAllContext(contentValues)
                .send();
    }
}
