/*
 * Bridges NetworkMonitor item events to related-video handling. When an item loads, its video
 * card's channel, document id and live flag are used to fetch recommended videos, and
 * RelatedNewsCallback handles the reply. When a clicked item holds a video card, the card is
 * tagged, opened in NewsActivity as video content, and its click is logged in real time.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

class RelatedNewsListener implements NetworkMonitor.ItemListener {
    final BaseChannelFragment fragment;
    final NetworkMonitor callback;

    RelatedNewsListener(BaseChannelFragment fragment, NetworkMonitor callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onItemLoaded(VideoItem item) {
        // The stream must be a VideoCard2 or null, otherwise this cast throws.
        VideoCard2 card = (VideoCard2) item.getStream();
        // An item without a card starts no fetch, so no playlist is set for it.
        if (card != null) {
            UserApi.fetchRecommendVideos(card.channelId, card.docId, card.isLive, new RelatedNewsCallback(this, card), null);
        }

    }

    @Override
    public void onItemClicked(VideoItem item) {
        NewsItem2 newsItem = item.getStream();
        if (newsItem instanceof VideoCard2) {
            VideoCard2 card = (VideoCard2) newsItem;
            card.sourceTag = "relatedNewsInline";
            NewsActivity.launchActivity(this.fragment.getActivity(), newsItem.docId, 0, 0, null, null, null, null, newsItem.fromId, NewsItem2.ContentType.Video, 21, newsItem.impId, "relatedNews");
            // The click is reported under the same relatedNewsInline tag set on the card above.
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.reportClickDoc(card.channelId, card, 0, "relatedNewsInline", "video_live");
            request.report();
        }

    }
}
