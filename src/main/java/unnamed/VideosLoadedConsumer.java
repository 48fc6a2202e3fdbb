/*
 * Success consumer for the load stream: it receives the parsed list on the main thread and passes
 * it to updateItems with status 1, which rebuilds and publishes the feed.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

class VideosLoadedConsumer implements Consumer {
    final ImmerseFeedPresenter presenter;

    VideosLoadedConsumer(ImmerseFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object data) throws Exception {
        onVideosLoaded((List<NewsItem2>) data);
    }

    public void onVideosLoaded(List<NewsItem2> videoList) throws Exception {
        this.presenter.updateItems(videoList, 1);
    }
}
