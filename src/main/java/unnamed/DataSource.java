package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The items of one news list and their paging. A subclass asks the server for a page in
 * fetchNews; the request's listener hands the result back to onFetchSucceeded or onFetchFailed,
 * and every registered FetchCallback then hears how the fetch ended.
 */
public class DataSource {

    public static final String TAG = DataSource.class.getSimpleName();
    /** The list type of a plain list, which no subclass has overridden. */
    public static final int DEFAULT_TYPE = 0;
    /** A fetch that the user or the list started, as opposed to one read from the cache. */
    public static final int FETCH_TYPE = 1;

    /** Hears how each fetch ended: where it started, whether it worked and, if not, why. */
    public interface FetchCallback {
        void onFetchComplete(int start, boolean success, int status, int refreshMessageId, int pageMessageId);
    }

    protected String currentChannelId;
    protected String channelFromId;
    protected String groupId;
    protected String groupFromId;
    protected String keyword;

    public ArrayList<NewsItem2> newsItems = new ArrayList<>();
    /** The same list as newsItems until a subclass puts another list in either. */
    public ArrayList<NewsItem2> newsList = newsItems;
    public ArrayList<NewsItem2> results = new ArrayList<>();
    public int pageSize = 30;
    public int startIndex = 0;
    public int loadedCount = 0;
    public int lastFetchCount = 0;
    public boolean isFetching = false;
    public boolean noMoreData = false;
    public long lastFetchTime = 0;
    /** Whether a fetch may be answered from the cache; a forced refresh turns it off. */
    public boolean shouldReadCache = true;
    /** Whether the list was opened from the hot list. */
    public boolean fromHot = false;
    /** Playback options that the list hands to its video cards; none unless the list sets them. */
    public Object videoOptions;

    /** Takes the requests' results back to this list; taskListener is the same listener. */
    public TaskListener requestListener = new NewsFetchCallback(this);
    public TaskListener taskListener = requestListener;

    private final List<FetchCallback> fetchCallbacks = new CopyOnWriteArrayList<>();

    public DataSource(String channelId, String channelFromId, String groupId, String groupFromId) {
        this.currentChannelId = channelId;
        this.channelFromId = channelFromId;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
    }

    /** Takes the callback and the items already shown; a subclass starts its first fetch here. */
    public void init(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        setFetchCallback(callback);
        if (newsList != null) {
            newsItems = newsList;
        }
    }

    public void attach(FetchCallback callback, ArrayList<NewsItem2> newsList) {
        init(callback, newsList);
    }

    public int getListType() {
        return DEFAULT_TYPE;
    }

    public int getType() {
        return getListType();
    }

    public int getSourceType() {
        return getListType();
    }

    /** Asks the server for count items from start; isClear drops the list's items first. */
    protected void fetchNews(int start, int count, boolean isClear) {
    }

    protected void loadData(int pos, int count, boolean isRefresh) {
        loadNews(pos, count, isRefresh);
    }

    protected boolean isCacheEnabled() {
        return shouldReadCache;
    }

    protected void onStateChanged(int newState, int currentState, boolean userRefresh) {
    }

    /** Starts a fetch of one page from start, unless one is already running. */
    public void loadNews(int start, int count, boolean isClear) {
        if (isFetching) {
            return;
        }
        isFetching = true;
        startIndex = start;
        fetchNews(start, count, isClear);
    }

    /** A fetch from start that the list or the user asked for: from 0 it refreshes the list. */
    public void fetch(int start, int type, boolean userRefresh) {
        onStateChanged(type, DEFAULT_TYPE, userRefresh);
        loadNews(start, pageSize, start == 0);
    }

    public void refresh() {
        loadNews(0, pageSize, true);
    }

    /** Loads the page after the items already held. */
    public void loadMore() {
        if (!noMoreData) {
            loadNews(newsItems.size(), pageSize, false);
        }
    }

    /** Hooks for lists that act when their view comes back, after a refresh or a first load. */
    public void resume() {
    }

    public void afterRefresh() {
    }

    public void onLoadFinished() {
    }

    public void onRefreshed() {
    }

    /** Puts items in place of the held ones, as when prefetched cards are merged in. */
    public void setNewsList(List items) {
        newsItems.clear();
        newsItems.addAll(items);
        loadedCount = newsItems.size();
    }

    public void cancel() {
        isFetching = false;
    }

    public void setFetchCallback(FetchCallback callback) {
        fetchCallbacks.clear();
        if (callback != null) {
            fetchCallbacks.add(callback);
        }
    }

    public void setCallback(FetchCallback callback) {
        setFetchCallback(callback);
    }

    public void removeFetchCallback(FetchCallback callback) {
        fetchCallbacks.remove(callback);
    }

    public void addResults(FetchCallback callback, ArrayList<NewsItem2> data) {
        if (data != null) {
            results.addAll(data);
        }
    }

    /**
     * A page of a ChannelNewsRequest replaces the items when it started at 0 and is added to them
     * otherwise; an empty page ends the paging.
     */
    protected void onFetchSucceeded(Task task) {
        if (task instanceof ChannelNewsRequest) {
            List<NewsItem2> page = ((ChannelNewsRequest) task).getNewsList();
            if (startIndex == 0) {
                newsItems.clear();
            }
            if (page != null) {
                newsItems.addAll(page);
            }
            lastFetchCount = page == null ? 0 : page.size();
            noMoreData = lastFetchCount == 0;
            loadedCount = newsItems.size();
        }
        notifyListUpdated();
    }

    protected void onFetchFailed(Task task) {
    }

    public void notifyListUpdated() {
        onFetchComplete(startIndex, true, 0, -1, -1);
    }

    /** Ends the running fetch and tells each callback how it went. */
    public void onFetchComplete(int start, boolean success, int status, int refreshMessageId, int pageMessageId) {
        isFetching = false;
        for (FetchCallback callback : fetchCallbacks) {
            callback.onFetchComplete(start, success, status, refreshMessageId, pageMessageId);
        }
    }

    /**
     * Asks for the full content of the listed documents that have none yet, so that they open
     * without waiting; handleDocumentResult puts it in the list.
     */
    public void prefetchContent() {
        List<String> ids = new ArrayList<>();
        for (NewsItem2 item : newsItems) {
            if (item instanceof ArticleItem && !TextUtils.isEmpty(item.docId) && TextUtils.isEmpty(item.content)) {
                ids.add(item.docId);
            }
        }
        if (!ids.isEmpty()) {
            new DocContentRequest(requestListener).setDocIds(ids.toArray(new String[0])).dispatch();
        }
    }

    /**
     * Puts each fetched document in place of the listed item with its docId. The document keeps
     * the list's impression and log fields, which the content server does not send.
     */
    public static void handleDocumentResult(DataSource owner, DocContentRequest request) {
        if (!request.getResult().isSuccess() || request.getDocuments() == null) {
            return;
        }
        for (NewsItem2 document : request.getDocuments()) {
            int index = owner.findIndex(document.docId);
            if (index < 0) {
                continue;
            }
            NewsItem2 listed = owner.newsItems.get(index);
            if (TextUtils.isEmpty(document.impId)) {
                document.impId = listed.impId;
            }
            if (TextUtils.isEmpty(document.logMeta)) {
                document.logMeta = listed.logMeta;
            }
            owner.newsItems.set(index, document);
        }
    }

    public List getItems() {
        return newsItems;
    }

    public ArrayList<NewsItem2> getCards() {
        return newsItems;
    }

    public boolean isLoadFinished() {
        return noMoreData;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void clear() {
        newsItems.clear();
        startIndex = 0;
        loadedCount = 0;
        noMoreData = false;
    }

    /** The position of the item with the given docId, or -1. */
    public int findIndex(String docId) {
        for (int i = 0; i < newsItems.size(); i++) {
            if (TextUtils.equals(newsItems.get(i).docId, docId)) {
                return i;
            }
        }
        return -1;
    }

    public void removeById(String docId) {
        int index = findIndex(docId);
        if (index >= 0) {
            newsItems.remove(index);
            loadedCount = newsItems.size();
        }
    }
}
