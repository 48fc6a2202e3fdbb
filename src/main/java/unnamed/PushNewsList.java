/*
 * Loads the articles of one pushed topic by channel id. init starts the fetch at once.
 * onFetchSucceeded replaces or extends newsItems, marks the list complete and keeps the topic info
 * returned with it. Caching is disabled and refresh does nothing.
 */
package unnamed;

import java.util.ArrayList;

public class PushNewsList extends DataSource {
    static final String TAG = PushNewsList.class.getSimpleName();
    DailyPaper channelInfo;
    String channelId = null;

    public PushNewsList(String chId) {
        super(null, null, null, null);
        channelId = chId;
    }

    @Override
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        setFetchCallback(callback);
        newsItems = newsList;
        // fetchNews ignores start, count and isClear and always loads the whole topic.
        fetchNews(0, 20, false);
    }

    @Override
    public int getListType() {
        return 16;
    }

    @Override
    protected void fetchNews(int start, int count, boolean isClear) {
        final TopicNewsRequest newsReq = new TopicNewsRequest(requestListener);
        newsReq.loadTopic(channelId);
        newsReq.dispatch();
        LogHelper.logVerbose(TAG, "**Fetch push news list api called");
    }

    @Override
    protected void onFetchSucceeded(Task task) {
        TopicNewsRequest newsReq = (TopicNewsRequest) task;
        // A nonzero API status leaves the list untouched, but listeners are still notified.
        if (newsReq.getApiResult().getStatusCode() == 0) {
            final ArrayList<NewsItem2> nil = newsReq.getNewsList();
            if (newsItems == null) {
                newsItems = new ArrayList<NewsItem2>();
            }
            // With startIndex 0 the fetched items replace the list: 5 old items and 8 fetched
            // leave loadedCount at 8.
            if (startIndex == 0) {
                newsItems.clear();
            }
            newsItems.addAll(nil);
            loadedCount = newsItems.size();
            // The topic arrives in one response, so no further pages are requested.
            noMoreData = true;
            channelInfo = newsReq.getTopicInfo();
        }
        notifyListUpdated();
        LogHelper.logVerbose(TAG, "***Fetch push news list completed.");
    }

    public DailyPaper getChannelInfo() {
        return channelInfo;
    }


    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void refresh() {

    }
}
