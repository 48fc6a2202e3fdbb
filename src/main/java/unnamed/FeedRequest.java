/*
 * A DataSource for the feed that takes its type from the presenter's newsType and does nothing on
 * state changes.
 */
package unnamed;

import java.util.ArrayList;

class FeedRequest extends DataSource {
    final NewsListPresenter presenter;

    FeedRequest(NewsListPresenter presenter, String channelId, String channelName, String cacheKey, String requestSource) {
        super(channelId, channelName, cacheKey, requestSource);
        this.presenter = presenter;
    }


    @Override
    public void addResults(FetchCallback fetchCallback, ArrayList<NewsItem2> data) {
        // Null or empty batches are skipped; others are appended to the inherited results after
        // the earlier entries.
        if (data != null && data.size() > 0) {
            results.addAll(data);
        }
    }

    @Override
    protected void onStateChanged(int newState, int currentState, boolean userRefresh) {
    }

    @Override
    public int getType() {
        return this.presenter.newsType;
    }
}
