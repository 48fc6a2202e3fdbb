/*
 * Supplies the immersive feed. It starts from one head item, fetches recommended videos related to
 * it, parses them on an I/O thread, and publishes a list of the head, the videos and a trailing
 * Integer status to the view on the main thread. Control runs from start to loadData, then
 * RecommendCallback and loadFromJson, then VideosLoadedConsumer or LoadErrorConsumer, and both of
 * those end in updateItems. The items list and the inherited newsList are rebuilt together, so
 * they hold the same news entries. Viewed positions are counted as the user scrolls, and
 * reportExposure sends positions up to that count, each at most once.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImmerseFeedPresenter extends DataSource implements ImmerseContract.ImmersePresenter {

    public int currentPosition;
    /**
     * Cleared when a fetch starts and set by RecommendCallback as soon as the response arrives,
     * before the parsed list is published.
     */
    boolean recommendLoaded = false;
    /**
     * Number of distinct non-head positions viewed since the last recommend response.
     * viewedIndices records them and stays null until that first response, so views before it are
     * not counted.
     */
    int viewedCount = 0;
    ArrayList<Integer> viewedIndices = null;
    private List<Object> items;
    private NewsItem2 head;
    /**
     * Held weakly so the presenter does not keep a destroyed view alive; updateItems skips
     * publishing once the view has been collected.
     */
    private final WeakReference<ImmerseContract.ImmerseView> viewRef;
    /**
     * Positions already sent by reportExposure. The set is created lazily and never cleared in
     * this class, so each position is reported at most once per presenter.
     */
    private Collection<Integer> reportedIndices = null;

    public ImmerseFeedPresenter(String channelId, String channelFrom, String channelName, String channelType, ImmerseContract.ImmerseView view, NewsItem2 head) {
        super(channelId, channelFrom, channelName, channelType);
        viewRef = new WeakReference<>(view);
        this.head = head;
        this.items = new ArrayList<>();
        // The head is added before any fetch, so position 0 holds it from construction onward.
        this.items.add(this.head);
        this.newsList.add(this.head);
    }

    @Override
    public void start() {
        loadData(0, 0, false);
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    @Override
    public NewsItem2 getItemAt(int pos) {
        return items.get(pos) instanceof NewsItem2 ? (NewsItem2) items.get(pos) : null;
    }

    @Override
    public boolean isRecommendLoaded() {
        return recommendLoaded;
    }

    @Override
    public void init(DataSource.FetchCallback callback, ArrayList<NewsItem2> news) {
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void loadData(int pos, int count, boolean isRefresh) {
        this.recommendLoaded = false;
        // Only a VideoCard2 head can drive the request, because its play URL and related source
        // are sent with it. For any other head no request is made, and the list stays as the head
        // alone.
        if (this.head instanceof VideoCard2) {
            UserApi.fetchRecommendVideos(((VideoCard2) this.head).playUrl,
                    this.head.docId,
                    ((VideoCard2) this.head).relatedSource,
                    new RecommendCallback(this),
                    "immersive");
        }
    }

    void loadFromJson(JSONArray jsonPlaylist) {
        if (jsonPlaylist != null && jsonPlaylist.length() > 0) {
            // Each index 0..n-1 is parsed into a NewsItem2 on the I/O scheduler, collected into
            // one list and delivered on the main thread. A null or empty array starts nothing, so
            // updateItems is not called for it.
            Flowable.range(0, jsonPlaylist.length())
                    .map(new VideoParseFunction(this, jsonPlaylist))
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VideosLoadedConsumer(this), new LoadErrorConsumer(this));
        }
    }

    @Override
    public void onItemViewed(int pos) {
        // Position 0 is the head and is never counted. For example, viewing position 3 twice
        // raises viewedCount only once.
        if ((pos != 0) && (items.get(pos) instanceof NewsItem2)
                && (viewedIndices != null)
                && (!viewedIndices.contains(pos))) {
            viewedCount += 1;
            viewedIndices.add(pos);
        }
    }

    void updateItems(List<NewsItem2> videoList, int status) {
        // Rebuilds both lists from scratch: the head, then the parsed videos in order, then the
        // status Integer. For example, two videos with status 1 give [head, v1, v2, 1].
        items.clear();
        items.add(head);
        newsList.clear();
        newsList.add(head);
        if (videoList != null) {
            for (NewsItem2 video : videoList) {
                items.add(video);
                newsList.add(video);
            }
        }
        items.add(status);
        ImmerseContract.ImmerseView view = viewRef.get();
        if (view != null) {
            view.updateData(items);
        }
        // Preloads up to two VideoCard2 entries right after the head.
        preloadAfter(head);
    }

    @Override
    public void reportExposure() {
        try {
            String channelId = null;
            int cnt = 0;
            JSONArray jsonFeedList = new JSONArray();
            if (reportedIndices == null) {
                reportedIndices = new HashSet<>();
            }
            // Scans positions 1 through viewedCount; for example, viewedCount 3 checks positions 1
            // to 3. Only VideoCard2 entries are added and marked reported. The channel id comes
            // from the first unreported news item that has a non-empty one.
            for (int i = 1; i < items.size() && i <= viewedCount; ++i) {
                if (items.get(i) instanceof NewsItem2 && !reportedIndices.contains(i)) {
                    NewsItem2 video = (NewsItem2) items.get(i);
                    if (TextUtils.isEmpty(channelId)) {
                        channelId = video.channelId;
                    }
                    if (video instanceof VideoCard2) {
                        JSONObject jsonFeed = new JSONObject();
                        jsonFeed.put("docid", video.docId);
                        // The position is sent as a string.
                        jsonFeed.put("pos", "" + i);
                        jsonFeed.put("factor", video.factor);
                        jsonFeed.put("trans_info", JsonUtils.toJson(video.transInfo));
                        jsonFeedList.put(jsonFeed);
                        cnt++;
                        reportedIndices.add(i);
                    }
                }
            }
            // No request is sent when nothing new was collected.
            if (cnt > 0) {
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.reportDocViewFull(this.head,
                        DateUtil.getNowString(),
                        channelId,
                        jsonFeedList,
                        "video_live",
                        "immersiveVideo",
                        "video-immersive");
                request.send();
            }
        } catch (Exception e) {
            // Any JSON or request failure is printed and swallowed, so callers never see an
            // exception.
            e.printStackTrace();
        }
    }

    @Override
    public void reportEvent(String docId, int type) {
        // Type 0 sends click feedback with the current network type name, type 1 tracks a play
        // using the user's last sync time, and any other value does nothing.
        if (type == 0) {
            KuaishouFeedbackRequest request = new KuaishouFeedbackRequest(null);
            request.sendKuaishouFeedback(docId,
                    "EVENT_CLICK",
                    NetworkUtil.getNetworkTypeName());
        } else if (type == 1) {
            new ExposureTracker().track(docId, "" + GlobalDataCache.getInstance().getUserData().lastSyncTime,
                    "play", "homepage_feeds");
        }
    }

    @Override
    public void preloadAfter(NewsItem2 item) {
        // Starts right after the item's position and preloads at most two consecutive VideoCard2
        // entries, stopping at the first other entry or at the end of the list; for example, a
        // head at 0 preloads 1 and 2. An item not in the list gives indexOf -1, so preloading
        // starts at position 0.
        int pos = items.indexOf(item) + 1;
        int posEnd = pos + 2;
        while (pos < items.size() && pos < posEnd && items.get(pos) instanceof VideoCard2) {
            ChannelHelper.preloadVideo((VideoCard2) items.get(pos));
            ++pos;
        }
    }
}
