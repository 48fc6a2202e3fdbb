package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.content.NewsActivity;

/**
 * A tap on a video in a channel's list opens its document as a video page.
 */
class ChannelVideoClickHandler implements NetworkMonitor.ItemClickListener {
    final Context context;

    ChannelVideoClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(VideoItem item) {
        NewsItem2 card = item == null ? null : item.getStream();
        if (card != null && context instanceof Activity) {
            NewsActivity.launchActivity((Activity) context, card.docId, 0, 0, card.channelId, null, null, null,
                    card.impId, NewsItem2.ContentType.Video, 0, 0);
        }
    }
}
