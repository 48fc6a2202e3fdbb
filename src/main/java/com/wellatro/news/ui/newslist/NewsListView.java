/*
 * Shows a pull-to-refresh list of news cards whose content comes from a DataSource chosen in
 * setParams and whose rows are drawn by a NewsListAdapter. The first setParams call builds the
 * adapter, empty view and pull header, and each call starts the chosen source, which later calls
 * back onFetchComplete to update the empty view, footer, refresh tip and status listener. The pull
 * header can carry a cached ad image: refreshAdImage prepares one after each header scroll
 * settles, and onRefreshing reports and drops the ad that was shown. While attached, the view is
 * registered on EventBus and patches visible cards or schedules refreshes from card, channel and
 * sticky events. Detaching unregisters it, cancels the source and reports how many distinct image
 * cards were displayed.
 */
package com.wellatro.news.ui.newslist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventReporter;
import unnamed.ActionSourceProvider;
import unnamed.AdInfo;
import unnamed.AdItem;
import unnamed.AdActionHelper;
import unnamed.AdShownEvent;
import unnamed.AnalyticsHelper;
import unnamed.AppConfig;
import unnamed.DataSource;
import unnamed.BlossomAdManager;
import unnamed.Card;
import unnamed.CardItem;
import unnamed.CardLikeEvent;
import unnamed.CardReadEvent;
import unnamed.CardUpdateEvent;
import unnamed.CardWithFlag;
import unnamed.Channel;
import unnamed.ChannelChangedEvent;
import unnamed.ChannelEvent;
import unnamed.ChannelGroup3;
import unnamed.ChannelManager;
import unnamed.ChannelNewsList;
import unnamed.DefaultNewsList;
import unnamed.ChannelNewsRequest;
import unnamed.ChannelPopupClickListener;
import unnamed.ChannelSubscribedEvent;
import unnamed.CommentCountEvent;
import unnamed.DebugInfoLongClickListener;
import unnamed.DeferredRefreshRunnable;
import unnamed.EditorTopicChannel;
import unnamed.EmptyListViewEventListener;
import unnamed.PrefetchManager;
import unnamed.FetchCompleteRunnable;
import unnamed.AdImpressionGate;
import unnamed.FollowEvent;
import unnamed.GloryChannelFragment;
import unnamed.GroupChangedEvent;
import unnamed.HeaderCard;
import unnamed.ImageCard;
import unnamed.ImageLoaderProvider;
import unnamed.InterestSplashManager;
import unnamed.ItemUpdateEvent;
import unnamed.KeywordNewsList;
import unnamed.NewsItem2;
import unnamed.ListAnimationListener;
import unnamed.ListViewEventAdapter;
import unnamed.NewsListHost;
import unnamed.LocalChannelNewsList;
import unnamed.Logger;
import unnamed.NewsListAdapter;
import unnamed.NewsListFactory;
import unnamed.NewsListInterface;
import unnamed.NewsListPullRefreshListener;
import unnamed.NewsListScrollListener;
import unnamed.NightModePrefs;
import unnamed.NoOpListViewListener;
import unnamed.PageEnumSource;
import unnamed.PopularRefreshEvent;
import unnamed.PopupManager;
import unnamed.RecommendCard;
import unnamed.PtrAdManager;
import unnamed.PullStateEvent;
import unnamed.CardHolder;
import unnamed.RecyclerUtil;
import unnamed.RefreshOnStartRunnable;
import unnamed.ReloadClickListener;
import unnamed.RetryFetchCompleteRunnable;
import unnamed.ScreenUtils;
import unnamed.ScrollPauseListener;
import unnamed.FileUtil;
import unnamed.PopupTips;
import unnamed.StickyUrlEvent;
import unnamed.StreamCard;
import unnamed.Task;
import unnamed.TaskListener;
import unnamed.SkinManager;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.ValueEvent;
import unnamed.VideoPlaybackController;
import unnamed.ActivityLaunchTracker;

/**
 * Acts as the adapter host and as the source's fetch callback; setParams passes this to
 * dataSource.init, so fetch results come back through onFetchComplete.
 */
public class NewsListView extends PullToRefreshListView implements NewsListInterface,
        NewsListHost<ListView, BaseAdapter>, DataSource.FetchCallback {
    /**
     * Shared no-op listeners replace null in the listener setters, so onFetchComplete can call
     * them without checking for null.
     */
    private static final LocationSwitchListener NO_OP_LOCATION_LISTENER =
            new NoOpListViewListener();
    private static final DialogShowListener NO_OP_DIALOG_LISTENER = new EmptyListViewEventListener();
    /**
     * Set when countDisplayedItems meets a HeaderCard; nothing in this class sets it back to
     * false, so from then on countDisplayedItems and onFetchComplete both scroll to the 34 dp
     * offset.
     */
    private boolean needsScrollOffset = false;
    /**
     * Snapshot of newsDisplayedCount taken on attach, so detach can report only the cards shown
     * while attached.
     */
    private int newsCountAtAttach;

    private static final String TAG = NewsListView.class.getSimpleName();

    /**
     * Static accessors let code outside the class reach private fields and methods; each setter
     * returns the value it stored so it can be used inside an expression.
     */
    public static int setLastReachedPosition(NewsListView view, int position) {
        view.lastReachedPosition = position;
        return position;
    }

    public static void flushDisplayedCount(NewsListView view) {
        view.flushDisplayedCount();
    }

    public static void countDisplayedItems(NewsListView view, int first, int last) {
        view.countDisplayedItems(first, last);
    }

    public static void applyFilter(NewsListView view, String channelId) {
        view.applyFilter(channelId);
    }

    public static boolean setLoadingMore(NewsListView view, boolean loadingMore) {
        view.loadingMore = loadingMore;
        return loadingMore;
    }

    public static BeforeRefreshListener getBeforeRefreshListener(NewsListView view) {
        return view.beforeRefreshListener;
    }

    public static void postScrollEventAt(NewsListView view, int state, int totalItemCount) {
        view.postScrollEventAt(state, totalItemCount);
    }

    public static boolean setScrollDownNotified(NewsListView view, boolean notified) {
        view.scrollDownNotified = notified;
        return notified;
    }

    public static String getChannelId(NewsListView view) {
        return view.channelId;
    }

    public static boolean setPendingBlockRefresh(NewsListView view, boolean pending) {
        view.pendingBlockRefresh = pending;
        return pending;
    }

    public static boolean isLoadingMore(NewsListView view) {
        return view.loadingMore;
    }

    public static boolean setPendingPopularRefresh(NewsListView view, boolean pending) {
        view.pendingPopularRefresh = pending;
        return pending;
    }

    public static DataSource getDataSource(NewsListView view) {
        return view.dataSource;
    }

    public static TextView getFooterView(NewsListView view) {
        return view.footerView;
    }

    public static boolean isSpecialFeed(NewsListView view) {
        return view.isSpecialFeed;
    }

    public static boolean isBookable(NewsListView view) {
        return view.bookable;
    }

    public static boolean isScrollDownNotified(NewsListView view) {
        return view.scrollDownNotified;
    }

    public static ScrollDownNotifier getScrollDownNotifier(NewsListView view) {
        return view.scrollDownNotifier;
    }

    public static void hideKeyboard(NewsListView view) {
        view.hideKeyboard();
    }

    public static void focusList(NewsListView view) {
        view.focusList();
    }

    public static int getLastReachedPosition(NewsListView view) {
        return view.lastReachedPosition;
    }

    public static String getContentChannelId(NewsListView view) {
        return view.contentChannelId;
    }

    public static boolean isPendingBlockRefresh(NewsListView view) {
        return view.pendingBlockRefresh;
    }

    public static boolean isPendingPopularRefresh(NewsListView view) {
        return view.pendingPopularRefresh;
    }

    public NewsListView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the sticky-date-header attribute and takes the context as
     * scroll-down notifier; the other constructors leave hasStickyDateHeader false and
     * scrollDownNotifier null.
     */
    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Retrieve the attributes to the TypedArray, but we have to
        // manually call recycle on them when done.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.wellatro_attr, 0, 0);
        try {
            // Now use the properties
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                hasStickyDateHeader = false;
            } else {
                hasStickyDateHeader = a.getBoolean(0, false);
            }
        } finally {
            a.recycle();
        }
        // A context that does not implement ScrollDownNotifier leaves the notifier null, so
        // anything reading it through getScrollDownNotifier must check.
        if (context instanceof ScrollDownNotifier) {
            scrollDownNotifier = (ScrollDownNotifier) context;
        } else {
            scrollDownNotifier = null;
        }
    }

    public NewsListView(Context context, Mode mode) {
        super(context, mode);
    }

    public NewsListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    /**
     * Returns the same flag as shouldLoadContent: true unless setParams read
     * loadContentWhenInit=false, and true again after enableLoadContent.
     */
    @Override
    public boolean isAdDismissed() {
        return loadContentWhenInit;
    }

    /**
     * A dislike on an ad row slides the row out via animateDismiss with the item id, shows the
     * dislike toast and stops any playing video.
     */
    @Override
    public void onItemClicked(View view, AdItem item) {
        animateDismiss(view, item.id);
        ToastUtil.show(R.string.feedback_dislike_tip, true);
        VideoPlaybackController.getInstance().stopCurrent();
    }

    /**
     * Scrolls the inner list by displayedCount pixels over 200 ms.
     */
    @Override
    public void onItemExposed(int displayedCount, long exposeSize) {
        final ListView listView = getRefreshableView();
        listView.smoothScrollBy(displayedCount, 200);
    }

    /**
     * Ads count as visible in every host except a ContentListActivity.
     */
    @Override
    public boolean isAdVisible() {
        return !(getContext() instanceof ContentListActivity);
    }


    private CardHolder pushMeta;
    private String sourceName;
    private boolean hasStickyDateHeader;
    private String channelId;
    private String keyword;
    private String wordId;
    private ChannelGroup3 group;
    private String channelType;
    private String channelName;
    private String contentChannelId;
    private boolean channelUnshareFlag;
    private boolean bookable;
    private boolean initialized;
    private boolean nightMode;
    private boolean searchMode;
    /**
     * Defaults to true; setParams overwrites it from the bundle, and while it is false the source
     * is created but not initialized until enableLoadContent.
     */
    private boolean loadContentWhenInit = true;
    private boolean isPullUpEnabled = true;
    private int sourceType = 0;
    /**
     * -1 means no position has been recorded; resetLastReachedPosition restores that value.
     */
    private int lastReachedPosition = -1;
    /**
     * Declared volatile, so a value written on one thread is seen by reads on any other thread.
     */
    private volatile boolean loadingMore = false;
    private boolean scrollDownNotified;
    private boolean isAdImageLoading;
    private int newsDisplayedCount;
    private int topOffset;
    /**
     * Integer.MIN_VALUE marks the floating ad size as not measured yet; measureFloatingAd fills
     * both values on the first measure.
     */
    private int cachedHeaderWidth = Integer.MIN_VALUE;
    private int cachedHeaderHeight = Integer.MIN_VALUE;
    private DataSource dataSource;
    private NewsListAdapter adapter;
    private TextView footerView;
    private View emptyView;
    private LoadingLayoutProxy loadingLayout;
    public View floatingAdView;
    private BeforeRefreshListener beforeRefreshListener;
    private SearchErrorListener searchErrorListener;
    private ScrollDownNotifier scrollDownNotifier;
    /**
     * References to tasks whose listener releaseListeners detaches; a reference whose task has
     * been cleared is skipped.
     */
    private final List<Reference<Task>> listenerRefs = new LinkedList<>();
    /**
     * Ids of image cards already counted in newsDisplayedCount, so each id is counted once;
     * flushing the count does not clear this set.
     */
    private final Set<String> displayedNewsIds = new HashSet<>(1000);

    public void setPushMeta(CardHolder pushInfo) {
        pushMeta = pushInfo;
    }

    @Override
    public CardHolder getPushMeta() {
        return pushMeta;
    }

    @Override
    public String getSourceName() {
        return this.sourceName;
    }

    public boolean getHasStickyDateHeader() {
        return hasStickyDateHeader;
    }

    @Override
    public String getWordId() {
        return wordId;
    }

    @Override
    public DataSource getDataSource() {
        return dataSource;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    /**
     * Rebinds the view to a new source. The old DataSource is cancelled and its fetch callback
     * cleared before anything else changes, then fields are read from the bundle and a new source
     * is built by NewsListFactory. Widgets are built only on the first call; later calls reuse the
     * same adapter and hand it the new source. A null bundle leaves dataSource null, and the
     * method then only logs.
     */
    public void setParams(int type, Bundle params) {
        if (dataSource != null) {
            dataSource.cancel();
            dataSource.setFetchCallback((DataSource.FetchCallback) null);
        }
        dataSource = null;
        sourceType = type;
        if (params != null) {
            channelId = params.getString("channelid");
            keyword = params.getString("keywords");
            channelUnshareFlag = params.getBoolean("channel_unshare_flag");
            wordId = params.getString("wordId");
            sourceName = params.getString("sourcename");
            channelName = params.getString("channelname");
            loadContentWhenInit = params.getBoolean("loadContentWhenInit", true);
            channelType = params.getString("channeltype");
            bookable = params.getBoolean("bookable");
            group = (ChannelGroup3) params.getSerializable("group");
            boolean fromHot = params.getBoolean("fromhot");
            dataSource = NewsListFactory.createNewsList(type, params);
            if (dataSource != null) {
                // Any non-empty force_refresh value disables reading the cache; otherwise the
                // should_read_cach flag decides, defaulting to true.
                String forceRefresh = params.getString("force_refresh");
                if (!TextUtils.isEmpty(forceRefresh)) {
                    dataSource.shouldReadCache = false;
                } else {
                    dataSource.shouldReadCache = params.getBoolean("should_read_cach", true);
                }
                if (dataSource instanceof KeywordNewsList) {
                    ((KeywordNewsList) dataSource).bookable = params.getBoolean("bookable");
                }
                dataSource.fromHot = fromHot;
            }
        }
        // setupList runs once and only after the new source exists, so its ChannelNewsList check
        // and the channel lookup in setupLoadingLayout see the values just read.
        if (!initialized) {
            initialized = true;
            setupList(type);
        }

        // channelName falls back to sourceName first, then keyword; a channelname present in the
        // bundle wins over both.
        if (channelName == null && sourceName != null) {
            channelName = sourceName;
        }
        if (channelName == null && keyword != null) {
            channelName = keyword;
        }

        if (dataSource == null) {
            Logger.DetailedLog(TAG, "get correct data source failed. Close News ListView.");
        } else {

            // Search mode reaches the source only if setSearchMode(true) was called before this
            // method, and only DefaultNewsList and KeywordNewsList sources take it.
            if (searchMode) {
                if (dataSource instanceof DefaultNewsList) {
                    ((DefaultNewsList) dataSource).setSearchMode(true);
                } else if (dataSource instanceof KeywordNewsList) {
                    ((KeywordNewsList) dataSource).setSearchMode(true);
                }
            }

            // With loading deferred the source exists but is not initialized; enableLoadContent
            // starts it later.
            if (loadContentWhenInit) {
                dataSource.init(this, null);
            }

            // Copies the source's current fetching state to the status listener, so a source that
            // is already fetching shows as loading.
            if (dataSource.isFetching) {
                if (statusListener != null) {
                    statusListener.setLoadingState(true);
                }
            } else {
                if (statusListener != null) {
                    statusListener.setLoadingState(false);
                }
            }
            // Once sourceType 16 is seen, pull-up stays disabled for later calls too, because
            // nothing here sets isPullUpEnabled back to true.
            if (sourceType == 16) {
                isPullUpEnabled = false;
            }
            // contentChannelId comes from setupLoadingLayout, which runs only on the first call,
            // so later calls pass the value resolved then.
            adapter.setParams(dataSource, sourceType, channelId, contentChannelId, hasStickyDateHeader,
                    isPullUpEnabled, channelName, keyword);
            adapter.notifyDataSetChanged();

            ActivityLaunchTracker.onApiParseFinish(this.getContext().getClass().getSimpleName());
            if (footerView != null) {
                footerView.setText(R.string.list_loading);
            }
            updateSpecialFeedFlag();

            // Posts a RefreshOnStartRunnable after 4000 ms; each call posts another one.
            postDelayed(new RefreshOnStartRunnable(this), 4000L);
        }
    }

    @Override
    public BaseAdapter getAdapter() {
        return adapter;
    }

    private boolean isSpecialFeed;

    /**
     * Builds the widgets once: reads night mode, creates the adapter, inflates the empty view and
     * then configures the pull header through setupHeader.
     */
    private void setupList(int type) {
        nightMode = NightModePrefs.getInstance().isNightMode();
        listView = getRefreshableView();

        adapter = new NewsListAdapter(this);
        listView.setAdapter(adapter);

        // DebugInfo should only be included in internal version
        boolean isInternal = AppConfig.getInstance().isInternalBuild();
        // The debug long-press listener is attached only in internal builds.
        if (isInternal) {
            listView.setOnItemLongClickListener(itemLongClickListener);
        }

        // A transparent selector removes the default row highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        emptyView = LayoutInflater.from(this.getContext()).inflate(R.layout.newslist_empty_tip, null);

        // Only a ChannelNewsList source changes the empty tip text; since setupList runs once,
        // this follows the source of the first setParams call.
        if (this.dataSource instanceof ChannelNewsList) {
            TextView text = (TextView) emptyView.findViewById(R.id.empty_tip);
            text.setText(R.string.jump_to_yidianhao_tutorial);
        }
        // Tapping the empty view goes through ReloadClickListener.
        emptyView.setOnClickListener(new ReloadClickListener(this));

        setupHeader(type);
    }


    /**
     * Type 10 keeps the library's default header: no labels, colour or mode are set and
     * loadingLayout stays null, so refreshLoadingColor and resetLoadingLayout do nothing and
     * refreshAdImage only falls back.
     */
    private void setupLoadingLayout(int type) {
        if (type != 10) {
            loadingLayout = (LoadingLayoutProxy) getLoadingLayoutProxy(true, false);
            // Release, refreshing and pull labels come from escaped literals; header and footer
            // share the current group's colour.
            loadingLayout.setReleaseLabel("\u91ca\u653e\u540e\u63a8\u8350\u65b0\u5185\u5bb9");
            loadingLayout.setRefreshingLabel("\u6b63\u5728\u52aa\u529b\u8ba1\u7b97\u4e2d...");
            loadingLayout.setPullLabel("\u4e0b\u62c9\u63a8\u8350\u65b0\u5185\u5bb9");
            loadingLayout.setColor(getChannelColor(AppConfig.getInstance().groupId));
            getFooterLayout().setColor(getChannelColor(AppConfig.getInstance().groupId));
            // Extras start disabled and the root drawable is cleared; refreshAdImage turns them on
            // only once an ad image is ready.
            mListViewExtrasEnabled = false;
            resetLoadingLayout();
            setMode(Mode.PULL_FROM_START);
        }
        // sourceType 5 allows pulling from both ends, replacing the pull-from-start mode set
        // above.
        if (5 == sourceType) {
            setMode(Mode.BOTH);
        }
        // A cached channel with a non-empty fromId supplies the content channel id and the
        // pull-header ad list for it; otherwise both keep their current values.
        Channel channel = ChannelManager.getInstance().getChannelFromCache(channelId);
        if (channel != null) {
            String fromId = channel.fromId;
            if (!TextUtils.isEmpty(fromId)) {
                contentChannelId = fromId;
                adList = PtrAdManager.getPtrAds(contentChannelId);
            }
        }
    }

    public void refreshLoadingColor() {
        if (loadingLayout != null) {
            loadingLayout.setColor(getChannelColor(AppConfig.getInstance().groupId));
        }
    }

    /**
     * Starts from navi_tab_color_h. A group with a non-empty bgColor uses the skin's primary
     * colour when its fromId is one of the two group codes or g181 (ignoring case), and its own
     * bgColor otherwise.
     */
    private int getChannelColor(String groupId) {
        ChannelGroup3 group = UserManager.getInstance().getUserData().getGroup(groupId);
        Resources d = getResources();
        int color = d.getColor(R.color.navi_tab_color_h);
        if (group != null && !TextUtils.isEmpty(group.bgColor)) {
            if (ChannelGroup3.SECONDARY_GROUP_CODE.equals(group.fromId)
                    || ChannelGroup3.DEFAULT_GROUP_CODE.equals(group.fromId)
                    || "g181".equalsIgnoreCase(group.fromId)) {
                color = d.getColor(SkinManager.getInstance().getPrimaryColor());
            } else {
                // A bgColor that Color.parseColor rejects, such as hex digits without a leading #,
                // throws IllegalArgumentException and the default colour is kept.
                try {
                    color = Color.parseColor(group.bgColor);
                } catch (IllegalArgumentException e) {
                }
            }

        }
        return color;
    }


    /**
     * Pull-header ads for contentChannelId; pickAvailableAd removes entries the gate rejects and
     * onRefreshing removes the one just shown.
     */
    private List<AdInfo> adList;
    /**
     * The ad last returned by pickAvailableAd; onRefreshing reports it when its image is in the
     * header.
     */
    private AdInfo currentAd;
    private ListView listView;

    /**
     * Prepares the pull header for the next pull. An ad image is shown only when the layout
     * exists, an ad passes the impression gate, its title gives a URL, and that image is already
     * cached and decodes; every other path resets the header to the plain channel colour.
     */
    private void refreshAdImage() {
        if (isAdImageLoading) {
            return;
        }
        if (loadingLayout == null || adList == null || adList.size() <= 0) {
            resetLoadingLayout();
            Logger.v("AdvertisementLogptr", "refreshing image");
            return;
        }
        AdInfo adInfo = pickAvailableAd(adList);//遍历所有广告找到可用的一个
        if (adInfo == null) {
            resetLoadingLayout();
            return;
        }
        String adUrl = adInfo.getTitle();
        if (TextUtils.isEmpty(adUrl)) {
            resetLoadingLayout();
            return;
        }
        Logger.v("AdvertisementLogptr", adUrl);
        // The cached file is the cache dir's ptr folder plus the name FileUtil derives from the
        // URL.
        String fileName = FileUtil.getFileName(adUrl, 0);
        String fullPath = FileUtil.getCacheDir() + '/' + "ptr";
        try {
            String cachePath = fullPath + "/" + fileName;
            File file = new File(cachePath);
            // Not cached yet: the download is queued and the plain header is shown this time, so a
            // later call can find the file.
            if (!file.exists()) {
                PtrAdManager.schedulePtrImageDownload(adUrl);
                resetLoadingLayout();
            } else {
                Drawable d = Drawable.createFromPath(cachePath);
                // A file that does not decode is deleted and queued again, and the ad is moved
                // back in the list: with [A, B, C] and A failing, removal gives [B, C] and
                // insertion at index 1 gives [B, A, C], so B is tried first next time.
                if (d == null) {
                    file.delete();
                    PtrAdManager.schedulePtrImageDownload(adUrl);
                    resetLoadingLayout();

                    if (adList.contains(adInfo)) {
                        adList.remove(adInfo);
                        adList.add(adList.size() - 1, adInfo);
                    }
                } else {
                    // Shows the image over a transparent colour and sets mHasProxyImage, which
                    // makes onRefreshing report the ad when the refresh starts.
                    loadingLayout.setRootDrawable(d, true);
                    loadingLayout.setColor(HipuApplication.getInstanceApplication().getResources().getColor(R.color.transparent));
                    setRooImageShowDuration(adInfo.getShowTime());
                    mHasProxyImage = true;
                    mListViewExtrasEnabled = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetLoadingLayout();
        }
    }

    /**
     * 在广告列表中找到一个可用的广告
     */
    private AdInfo pickAvailableAd(List<AdInfo> adList) {

        // A null first entry returns null without removing anything. Otherwise ads are tried in
        // order: the first whose title the impression gate allows becomes currentAd and is
        // returned, and each rejected ad is removed from the list on the way, so if all are
        // rejected the list ends empty. The caller has already checked that the list is non-empty.
        if (adList.get(0) != null) {
            Iterator<AdInfo> iterator = adList.iterator();
            while (iterator.hasNext()) {
                AdInfo element = iterator.next();
                AdImpressionGate floatingAdManager = AdImpressionGate.getInstance();
                if (floatingAdManager.canShowBlossom(element.getTitle())) {
                    currentAd = element;
                    return currentAd;
                }
                iterator.remove();
            }
        }
        return null;
    }


    /**
     * Drops the header image and its extras and restores the group colour; does nothing when
     * loadingLayout was never created (type 10).
     */
    private void resetLoadingLayout() {
        if (loadingLayout != null) {
            loadingLayout.disableRootDrawable();
            mHasProxyImage = false;
            mListViewExtrasEnabled = false;
            loadingLayout.setColor(getChannelColor(AppConfig.getInstance().groupId));
        }
    }

    /**
     * Each pull clears the editor-topic flag on an EditorTopicChannel source and puts the footer
     * back to its loading text.
     */
    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        if (dataSource instanceof EditorTopicChannel) {
            ((EditorTopicChannel) dataSource).editorTopic = false;
        }
        if (footerView != null) {
            footerView.setText(R.string.list_loading);
        }
    }

    private void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    private void focusList() {
        requestFocus();
    }

    private int scrollThreshold;
    private boolean scrollBeyondThreshold;

    /**
     * A call with state 0 sets the threshold to totalItemCount - 1; the first later call whose
     * state exceeds it posts ValueEvent(1), and a call with state 1 posts ValueEvent(2) and
     * re-arms that. A threshold of 0 turns the check off. Example: (0, 20) sets 19; a call with 20
     * posts ValueEvent(1) once, and later calls post nothing more until state 1 arrives.
     */
    private void postScrollEventAt(int state, int totalItemCount) {
        if (state == 0) {
            scrollThreshold = totalItemCount - 1;
        }
        if (state == 1) {
            scrollBeyondThreshold = false;
            ValueEvent event = new ValueEvent(2);
            EventBus.getDefault().post(event);
        }
        if (!scrollBeyondThreshold && scrollThreshold != 0
                && state > scrollThreshold) {
            scrollBeyondThreshold = true;
            ValueEvent event = new ValueEvent(1);
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Called from onFetchComplete when a first-page fetch fails with search_illegal.
     */
    public interface SearchErrorListener {
        void onSearchError();
    }

    /**
     * Receives loading and empty state from setParams, reloadData and onFetchComplete; reloadData
     * and the search_illegal path call it without a null check, so it must be set before those
     * run.
     */
    public interface StatusListener {
        void setEmptyState(boolean empty);

        void setLoadingState(boolean loading);
    }

    /**
     * Colours the header for night or day mode, configures the loading layout, installs the
     * refresh and scroll listeners and, for qualifying channels, adds a share header.
     */
    private void setupHeader(int type) {
        if (nightMode) {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
            getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg_nt));

        } else {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
            getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg));
        }
        setupLoadingLayout(type);
        // Scrolling during a refresh is allowed only when no ad image is in the header;
        // setupLoadingLayout has just cleared that flag for every type except 10.
        setScrollingWhileRefreshingEnabled(!mHasProxyImage);
        setOnRefreshListener(new NewsListPullRefreshListener(this));
        // Scroll events reach NewsListScrollListener through a ScrollPauseListener wrapping the
        // shared image loader.
        addOnScrollListener(TAG, new ScrollPauseListener(ImageLoaderProvider.getInstance().getImageLoader(), false, true,
                new NewsListScrollListener(this)));

        // The share header is added only for a cached, non-special, visible, non-suggest content
        // channel that is not flagged unshareable, hosted by a NavibarHomeActivity or
        // AppPreviewActivity that is not finishing.
        Channel channel = ChannelManager.getInstance().getChannelFromCache(contentChannelId);
        if (channel != null && !TextUtils.equals("special", channel.type)
                && ((this.getContext() instanceof NavibarHomeActivity)
                || this.getContext() instanceof AppPreviewActivity) && !channelUnshareFlag) {
            Context context = this.getContext();
            if (context instanceof Activity && !(((Activity) context).isFinishing())
                    && channel.isVisible() && !Channel.isSuggest(channel)) {
                shareHeaderView = LayoutInflater.from(this.getContext())
                        .inflate(R.layout.pull_to_refresh_share_header, this, false);
                // Wraps the inflated params in AbsListView.LayoutParams, the params type a
                // ListView header row needs.
                shareHeaderView.setLayoutParams(new AbsListView.LayoutParams(shareHeaderView.getLayoutParams()));
                ChannelPopupClickListener listener = new ChannelPopupClickListener(this, context, channel);
                shareHeaderView.setOnClickListener(listener);
                setInnerHeaderView(shareHeaderView);
            }
        }
    }

    @Override
    public void setInnerHeaderView(View view) {
        super.setInnerHeaderView(view);
    }

    /**
     * Scans adapter positions first to last - 1. An image card adds to newsDisplayedCount only the
     * first time its id enters displayedNewsIds, so scrolling back over the same rows adds
     * nothing; any header card turns on needsScrollOffset.
     */
    private void countDisplayedItems(int first, int last) {
        for (int i = first; i < last; ++i) {
            CardItem item = (CardItem) adapter.getItem(i);
            if (item != null) {
                if (item.card instanceof ImageCard && displayedNewsIds.add(item.card.id)) {
                    ++newsDisplayedCount;
                }
                if (item.card instanceof HeaderCard) {
                    needsScrollOffset = true;
                }
            }
        }
        // 滑动到 offset为止
        float density = getResources().getDisplayMetrics().density;
        // The offset is 34 dp rounded to pixels: density 2.0 gives 68.5, cast to 68; density 3.0
        // gives 102.5, cast to 102.
        if (needsScrollOffset) {
            smoothScrollTo((int) (34 * density + 0.5f));

        }
    }

    /**
     * Resumes the source, snapshots the displayed count and registers for events; since the
     * subscriber is sticky, the latest sticky IBaseEvent is delivered right at registration.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (dataSource != null) {
            dataSource.resume();
        }

        newsCountAtAttach = newsDisplayedCount;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering comes first so no event handler runs on a detached view; then the source
        // is cancelled.
        EventBus.getDefault().unregister(this);
        cleanup();

        if (dataSource != null) {
            dataSource.cancel();
        }
        super.onDetachedFromWindow();

        // Reports the cards shown since attach, when there are any, before flushDisplayedCount
        // reports and zeroes the running total.
        int cnt = newsDisplayedCount - newsCountAtAttach;
        if (cnt > 0) {
            AnalyticsHelper.trackEventMapValue(getContext(), "listDispNewsCnt", null, cnt);
        }
        // Pull mode returns to pull-from-start and any flower ad for this context is hidden.
        setMode(Mode.PULL_FROM_START);
        BlossomAdManager.hideFlowerFromContext(getContext());
        flushDisplayedCount();
    }

    /**
     * Reports and zeroes the running count when it is positive; displayedNewsIds is kept, so ids
     * already counted are not counted again afterwards.
     */
    private void flushDisplayedCount() {
        if (newsDisplayedCount > 0) {
            Logger.v(TAG, "**** listDispNewsCnt = " + newsDisplayedCount);
            AnalyticsHelper.trackEventMapValue(getContext(), "listDispNewsCnt", null, newsDisplayedCount);
            newsDisplayedCount = 0;
        }
    }

    /**
     * A special feed is one hosted by a ContentListActivity with sourceType 1, 4 or 26; recomputed
     * on each setParams.
     */
    private void updateSpecialFeedFlag() {
        if (getContext() instanceof ContentListActivity &&
                (sourceType == 1 || sourceType == 4 || sourceType == 26)) {
            isSpecialFeed = true;
        } else {
            isSpecialFeed = false;
        }
    }

    /**
     * Default fetch-complete listener built around this view; passing null to
     * setOnFetchCompleteListenerForCustomer restores it.
     */
    private final FetchCompleteListener defaultFetchCompleteListener = new ListViewEventAdapter(
            this);
    private FetchCompleteListener fetchCompleteListener = defaultFetchCompleteListener;


    private DialogShowListener letUserInputWordListener = NO_OP_DIALOG_LISTENER;
    private DialogShowListener showBeautyDlgListener = NO_OP_DIALOG_LISTENER;
    private DialogShowListener showRecommendedAppDlgListener = NO_OP_DIALOG_LISTENER;
    private boolean pendingPopularRefresh;
    private boolean pendingBlockRefresh;
    private StatusListener statusListener;
    private final AdapterView.OnItemLongClickListener itemLongClickListener = new DebugInfoLongClickListener(
            this);

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Reports an action on card together with the ids of the visible rows. A visible header row
     * stops the id loop at once because its start index is negative, and any slot left empty by a
     * row that is not a CardWithFlag drops the scope parameter. Example: visible positions 3 to 6
     * with one header give indexes 2 to 5 and a four-slot array; if all four are CardWithFlag,
     * scope holds their ids in bracket form.
     */
    @Override
    public void reportExposure(Card card) {
        if (card != null) {
            try {
                ListView listView = getRefreshableView();
                int firstVisibleItemPosition = listView.getFirstVisiblePosition();
                int lastVisibleItemPosition = listView.getLastVisiblePosition();
                String[] docIds = new String[lastVisibleItemPosition - firstVisibleItemPosition + 1];

                int docCount = 0;
                int headerCount = listView.getHeaderViewsCount();
                int start = firstVisibleItemPosition - headerCount;
                int end = lastVisibleItemPosition - headerCount;
                // Indexes are shifted by the header count; the loop ends at the first negative or
                // out-of-range index, and the last visible row is included.
                for (int i = start; i <= end && i >= 0 && i < adapter.getCount(); ++i) {
                    Object newsItem = adapter.getItem(i);
                    if (newsItem instanceof CardItem) {
                        CardItem itemData = (CardItem) newsItem;
                        if (itemData.card instanceof CardWithFlag) {
                            docIds[docCount] = ((CardWithFlag) itemData.card).id;
                            ++docCount;
                        }
                    }
                }
                // The action source follows sourceType, except image cards of card type 4 or 5,
                // which are reported as topic.
                String type = ActionSourceProvider.getActionSource(sourceType);
                if (card instanceof ImageCard) {
                    ImageCard imageCard = (ImageCard) card;
                    if (imageCard.cardType == 4 || imageCard.cardType == 5) {
                        type = "topic";
                    }
                }

                Context context = getContext();
                if (context != null) {
                    int pageId = 0;
                    // Page id stays 0 unless the context implements PageEnumSource.
                    if (context instanceof PageEnumSource) {
                        pageId = ((PageEnumSource) context).getPageEnumId();
                    }
                    ContentValues params = new ContentValues();
                    boolean missDocId = false;
                    for (String id : docIds) {
                        if (TextUtils.isEmpty(id)) {
                            missDocId = true;
                            break;
                        }
                    }
                    if (!missDocId) {
                        params.put("scope", Arrays.deepToString(docIds));
                    }
                    if (!TextUtils.isEmpty(((NewsItem2) card).newsListType)) {
                        params.put("newslist_type", ((NewsItem2) card).newsListType);
                    }
                    // alg is 90 for an ImageCard of card type 13 and 0 for anything else.
                    int alg = (card instanceof ImageCard && ((ImageCard) card).cardType == 13) ? 90 : 0;
                    EventReporter.reportAction(pageId, (NewsItem2) card, sourceType, keyword, params,
                            alg, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
                }
                AnalyticsHelper.trackClickDoc(listView.getContext(), type);

            } catch (Exception e) {
                // On any failure the action is reported again with page 0, no parameters and alg
                // 0, and the click is tracked under newslist without a context.
                EventReporter.reportAction(0, (NewsItem2) card, sourceType, keyword, null, 0,
                        AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
                AnalyticsHelper.trackClickDoc(null, "newslist");
            }
        }
    }

    @Override
    public void reportExposureItem(Card card) {
        reportExposure(card);
    }

    /**
     * Rebinds all rows; does nothing before setupList has created the adapter.
     */
    public void refreshViews() {
        Logger.DetailedLog(TAG, " **** update views called");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static entry that only dismisses the popup PopupManager currently shows; it touches no list
     * state.
     */
    public static void clearGlobalCache() {
        clearGlobalCacheInternal();
    }

    private static void clearGlobalCacheInternal() {
        PopupManager.dismissCurrentPopup();
    }

    /**
     * Snapshots the row into the list, then slides it left by its own width over 300 ms with ease
     * in and out, and ListAnimationListener receives the id when it ends. Both y values are the
     * same, so the motion is horizontal. A null view does nothing.
     */
    @Override
    public void animateDismiss(View view, final String channelId) {
        if (view == null) {
            return;
        }
        RecyclerUtil.snapshotView(view, getRefreshableView(), view.getWidth(), view.getHeight());
        int viewWidth = view.getWidth();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        TranslateAnimation hideCellAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -viewWidth,
                TranslateAnimation.ABSOLUTE, params.height,
                TranslateAnimation.ABSOLUTE, params.height);
        hideCellAnim.setDuration(300);
        hideCellAnim.setAnimationListener(new ListAnimationListener(this, channelId));
        hideCellAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        view.startAnimation(hideCellAnim);
    }

    /**
     * Removes the adapter entry for the given id.
     */
    private void applyFilter(String channelId) {
        adapter.removeItem(channelId);
    }

    /**
     * The same editor-topic reset that onPullToRefresh performs, for callers outside a pull.
     */
    public void setEditorTopicIfNeed() {
        if (dataSource instanceof EditorTopicChannel) {
            ((EditorTopicChannel) dataSource).editorTopic = false;
        }
    }

    /**
     * Set by setListViewMovingStatus; onFetchComplete defers while it is 1 on a high-performance
     * CPU and skips all handling while it is -1.
     */
    private int listMovingStatus;

    /**
     * Jumps to the first row, then starts the header refresh only when a source exists and no
     * refresh is running, stopping any playing video.
     */
    @Override
    public void refreshFromTop(boolean dispMsg) {
        getRefreshableView().setSelection(0);
        if (dataSource != null && !isRefreshing()) {
            setRefreshing();
            VideoPlaybackController.getInstance().stopCurrent();
        }
    }

    /**
     * Re-initializes the current source and shows loading; does nothing without a source.
     */
    public void reloadData() {
        if (dataSource != null) {
            statusListener.setLoadingState(true);
            dataSource.init(this, null);
        }
    }

    /**
     * Detaches this view's listener from every task still reachable through listenerRefs, then
     * runs cleanup.
     */
    public void releaseListeners() {
        for (Reference<Task> refs : listenerRefs) {
            Task task = refs.get();
            if (task != null) {
                task.setListener((TaskListener) null);
            }
        }
        cleanup();
    }

    private LocationSwitchListener locationSwitchListener = NO_OP_LOCATION_LISTENER;

    /**
     * Null restores the no-op listener, so onFetchComplete can always call it.
     */
    public void setOnLocationSwitchedListener(LocationSwitchListener listener) {
        locationSwitchListener = listener == null ? NO_OP_LOCATION_LISTENER : listener;
    }

    /**
     * Null restores the default listener.
     */
    public void setOnFetchCompleteListenerForCustomer(FetchCompleteListener listener) {
        fetchCompleteListener = listener == null ? defaultFetchCompleteListener : listener;
    }

    /**
     * Each dialog listener is called on every fetch that onFetchComplete fully handles; null
     * restores the no-op.
     */
    public void setOnLetUserInputWordToSearchListener(DialogShowListener listener) {
        letUserInputWordListener = listener == null ? NO_OP_DIALOG_LISTENER : listener;
    }

    public void setShowBeautyDlgListener(DialogShowListener listener) {
        showBeautyDlgListener = listener == null ? NO_OP_DIALOG_LISTENER : listener;
    }

    public void setShowRecommendedAppDlgListener(DialogShowListener listener) {
        showRecommendedAppDlgListener = listener == null ? NO_OP_DIALOG_LISTENER : listener;
    }

    private KeywordChannelNameListener keywordChannelNameListener;

    /**
     * Receives a Channel copied from the source after a fetch; when null, that copy is not made.
     */
    public void setOnkeywordChannelNameListener(KeywordChannelNameListener listener) {
        keywordChannelNameListener = listener;
    }

    private OwnerInfoUpdateListener ownerInfoUpdateListener;

    /**
     * Receives the source's owner info after each fully handled fetch of a DefaultNewsList source.
     */
    public void setOnOwerInfoUpdateListener(OwnerInfoUpdateListener listener) {
        ownerInfoUpdateListener = listener;
    }

    public void setListViewMovingStatus(int newStatus) {
        listMovingStatus = newStatus;
    }

    @Override
    public void hideInnerHeaderLayoutSmooth() {
        super.hideInnerHeaderLayoutSmooth();
    }


    /**
     * Source callback after a fetch. fetchCompleteListener and the launch tracker run on every
     * call, even one that is then deferred. For where 0 it also hides the inner header, broadcasts
     * that loading stopped, may show an error or count tip and jumps to row 0; reset rebinds the
     * whole list and updates the empty state.
     */
    @Override
    public void onFetchComplete(int where, boolean reset,
                                int totalCount, int errorStrId, int detailStrErrorId) {
        ActivityLaunchTracker.onApiParseFinish(this.getContext().getClass().getSimpleName());
        fetchCompleteListener.onComplete();

        // Wait for view to be layout when non high performance cpu.
        if (!HipuApplication.getInstance().isHighPerformanceCPU()) {
            // The view counts as laid out only when its visible rect spans the full screen width;
            // if left is not 0 or right differs from the screen width, handling is re-posted in
            // 300 ms through a FetchCompleteRunnable with the same arguments.
            Rect bounds = new Rect();
            getGlobalVisibleRect(bounds);
            int width = ScreenUtils.getScreenWidth();
            if (bounds.left != 0 || bounds.right != width) {
                postDelayed(new FetchCompleteRunnable(this, where, reset, totalCount, errorStrId, detailStrErrorId), 300);
                return;
            }
        } else if (listMovingStatus == 1) {
            postDelayed(new RetryFetchCompleteRunnable(this, where, reset, totalCount, errorStrId, detailStrErrorId), 100);
            return;
        }

        // A status of -1 skips everything below, including the empty view, footer and refresh tip.
        if (listMovingStatus != -1) {
            Channel channel = null;
            // A keyword source with a listener gets a fresh Channel built from the source's header
            // fields; the share header is removed unless that channel's fromId is a strategy type.
            if (keywordChannelNameListener != null && dataSource instanceof KeywordNewsList) {
                KeywordNewsList data = (KeywordNewsList) dataSource;
                channel = new Channel();
                channel.name = data.getChannelName();
                channel.type = data.getChannelType();
                channel.image = data.getChannelImage();
                channel.adImage = data.getAdImage();
                channel.extraText = data.getExtraText();
                channel.expanded = data.getExpanded();
                channel.disableOp = data.getDisableOp();
                removeShareHeaderIfNeeded(channel);
                keywordChannelNameListener.onKeywordChannelName(channel);
            }

            // For a DefaultNewsList that is not its keyword subtype, the share-header check uses
            // the source's own channel, the listener's copy also carries bgColor and bgImage, and
            // a non-empty location name is passed to the location listener.
            if (dataSource instanceof DefaultNewsList && !(dataSource instanceof KeywordNewsList)) {
                DefaultNewsList data = (DefaultNewsList) dataSource;
                String locationName = data.getLocationName();
                String locationChannelId = data.getLocationChannelId();
                removeShareHeaderIfNeeded(data.getChannel());
                if (keywordChannelNameListener != null) {
                    channel = new Channel();
                    Channel newChannel = data.getChannel();
                    if (newChannel != null) {
                        channel.name = newChannel.name;
                        channel.type = newChannel.type;
                        channel.image = newChannel.image;
                        channel.adImage = newChannel.adImage;
                        channel.extraText = newChannel.extraText;
                        channel.bgColor = newChannel.bgColor;
                        channel.bgImage = newChannel.bgImage;
                        channel.expanded = newChannel.expanded;
                        channel.disableOp = newChannel.disableOp;
                        keywordChannelNameListener.onKeywordChannelName(channel);
                    }
                }
                if (ownerInfoUpdateListener != null) {
                    ChannelNewsRequest.ThemeOwnerInfo themeInfo = data.getOwnerInfo();
                    ownerInfoUpdateListener.onOwnerInfoUpdated(themeInfo);
                }
                if (!TextUtils.isEmpty(locationName)) {
                    locationSwitchListener.onLocationSwitched(locationName, locationChannelId);
                }
            }

            if (where == 0) {
                hideInnerHeaderLayoutSmooth();
            }

            // A local channel list always goes back to its first row.
            if (dataSource instanceof LocalChannelNewsList) {
                listView.setSelection(0);
            }

            // The empty view is attached only while the source has no items and is hidden
            // otherwise; the error branch below changes its image and text only while it is
            // visible.
            if (dataSource != null && dataSource.getItems().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setEmptyView(emptyView);
            } else {
                listView.setEmptyView(null);
                emptyView.setVisibility(View.INVISIBLE);
            }
            // The dialog listeners default to no-ops, so they are called unconditionally.
            letUserInputWordListener.onShow();
            showBeautyDlgListener.onShow();
            showRecommendedAppDlgListener.onShow();
            // Once the source reports everything loaded, the footer switches to the finished text.
            if (dataSource.isLoadFinished()) {
                if (footerView != null) {
                    footerView.setText(R.string.list_load_finished);
                }
            }

            if (where == 0) {
                Intent intent = new Intent("com.wellatro.dk.newslist_loading");
                intent.putExtra("loading", false);
                this.getContext().sendBroadcast(intent);
            }

            if (statusListener != null) {
                statusListener.setLoadingState(false);
            }

            // Error display needs a where-0, non-reset fetch with a positive error id other than
            // refresh_no_network; search_illegal goes to searchErrorListener and marks the status
            // empty, and other errors change the empty view's image and text only while it is
            // shown.
            if (where == 0 && !reset && errorStrId > 0
                    && errorStrId != R.string.refresh_no_network) {
                if (errorStrId == R.string.search_illegal) {
                    if (searchErrorListener != null) {
                        searchErrorListener.onSearchError();
                        statusListener.setEmptyState(true);
                    }
                } else {
                    if (emptyView.getVisibility() == View.VISIBLE) {
                        switch (errorStrId) {
                            case R.string.refresh_no_network: {
                                ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.empty_img);
                                emptyImageView.setImageResource(R.drawable.guide_internet);
                                break;
                            }
                            default: {
                                ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.empty_img);
                                emptyImageView.setImageResource(R.drawable.server_error);
                                break;
                            }
                        }
                        // For page_server_error_code the tip is formatted with totalCount as its
                        // argument; any other detail id is used as the text directly.
                        if (detailStrErrorId == R.string.page_server_error_code) {
                            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_tip);
                            emptyTextView.setText(String.format(getResources().getString(R.string.page_server_error_code), String.valueOf(totalCount)));
                        } else {
                            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_tip);
                            emptyTextView.setText(detailStrErrorId);
                        }
                    }
                }
            }
            // Only sourceType 1 gets the source's afterRefresh hook, and only after a where-0
            // fetch.
            if (where == 0 && sourceType == 1) {
                dataSource.afterRefresh();
            }
            float density = getResources().getDisplayMetrics().density;
            // An error id of -2, or any where other than 0, skips the tip and just ends the
            // refresh animation.
            if (where == 0 && errorStrId != -2) {
                updateRefreshTip(totalCount, errorStrId);
            } else {
                onRefreshComplete();
            }

            // The list is hidden while the adapter is notified and shown again after; the floating
            // ad, hidden during refreshing, is made visible again.
            if (reset && adapter != null) {
                getRefreshableView().setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                getRefreshableView().setVisibility(View.VISIBLE);
                if (floatingAdView != null) {
                    floatingAdView.setVisibility(View.VISIBLE);
                }
            }
            // A reset fetch sets the empty state from whether the source has items; a fetch that
            // is not a reset hides the footer instead.
            if (reset) {
                List item = dataSource.getItems();
                if (statusListener != null) {
                    statusListener.setLoadingState(false);
                    if (item != null && !item.isEmpty()) {
                        statusListener.setEmptyState(false);
                    } else {
                        statusListener.setEmptyState(true);
                    }
                }
            } else {
                if (footerView != null) {
                    footerView.setVisibility(View.GONE);
                }
            }
            // The source gets onLoadFinished only while content loading is enabled.
            if (loadContentWhenInit) {
                dataSource.onLoadFinished();
            }

            if (needsScrollOffset) {
                // 滑动到 offset为止
                smoothScrollTo((int) (34 * density + 0.5f));
            }
            // After a where-0 fetch, row 0 is placed at the top, shifted up by topOffset pixels.
            if (where == 0) {
                getRefreshableView().setSelectionFromTop(0, -topOffset);
            }
        }
    }

    /**
     * Removes the share header unless the channel's fromId is a strategy type; a null channel
     * leaves it in place.
     */
    private void removeShareHeaderIfNeeded(Channel channel) {
        if (channel != null && !Channel.isStrategyType(channel.fromId)) {
            getRefreshableView().removeHeaderView(shareHeaderView);
        }
    }


    /**
     * Search mode, no status listener, or sourceType 14, 16 or 26 just reset the header without a
     * tip. Otherwise a fetch with at least one loaded and one new item shows a count tip: the
     * jokes text when the first item's cardType is 6, the hot-news text for sourceType 5 and the
     * news text otherwise, the last two also stopping video. Anything else goes to
     * showRefreshError, except sourceType 5 before initialization, which shows the no-new-hot-news
     * tip.
     */
    private void updateRefreshTip(int totalCount, int errorStrId) {
        if (searchMode || statusListener == null || (sourceType == 14) || (sourceType == 16) || (sourceType == 26)) {
            resetState();
        } else {
            try {
                if (dataSource.loadedCount >= 1 && dataSource.lastFetchCount >= 1) {
                    if (!dataSource.getItems().isEmpty() && ((NewsItem2) dataSource.getItems().get(0)).cardType == 6) {
                        getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.has_new_jokes, dataSource.lastFetchCount));
                    } else {
                        if (sourceType == 5) {
                            getLoadingLayoutProxy().setRefreshTip(
                                    getContext().getString(
                                            R.string.has_new_hot_news, dataSource.lastFetchCount));
                        } else {
                            getLoadingLayoutProxy().setRefreshTip(
                                    getContext().getString(R.string.has_new_news,
                                            dataSource.lastFetchCount));
                        }
                        VideoPlaybackController.getInstance().stopCurrent();
                    }
                } else {
                    if (!initialized) {
                        if (sourceType == 5) {
                            getLoadingLayoutProxy().setRefreshTip(
                                    getContext().getString(R.string.hot_no_new_news));
                        } else {
                            showRefreshError(totalCount, errorStrId);
                        }
                    } else {
                        showRefreshError(totalCount, errorStrId);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * -1 with totalCount 0 becomes refresh_empty_list; any id still below 1 becomes
     * refresh_other_error and is tracked with totalCount as code. Examples: (-1, 0) shows the
     * empty-list tip, (-1, 3) shows the other-error tip and tracks code 3, and
     * refresh_server_error_code is formatted with totalCount.
     */
    private void showRefreshError(int totalCount, int errorStrId) {
        if ((errorStrId == -1 && totalCount == 0)) {
            errorStrId = R.string.refresh_empty_list;
        }
        if (errorStrId < 1) {
            Logger.DetailedLog(TAG, "ERROR : Refresh err str id is -1. The most common case is that the fresh count is < 1 or the feed only contains function card. Please check.");
            errorStrId = R.string.refresh_other_error;

            ContentValues values = new ContentValues();
            values.put("code", totalCount);
            AnalyticsHelper.trackContentValues("refreshTipError", values);
        }
        if (errorStrId == R.string.refresh_server_error_code) {
            getLoadingLayoutProxy().setRefreshTip(String.format(getContext().getString(R.string.refresh_server_error_code), String.valueOf(totalCount)));
        } else {
            getLoadingLayoutProxy().setRefreshTip(getContext().getString(errorStrId));
        }
    }

    private boolean showShareHeader;
    private View shareHeaderView;

    /**
     * Adds 46 dp for the share header while showShareHeader is set; at density 2.0 that is 92 px.
     */
    @Override
    protected int getHeaderHeightToBeHide() {
        int headerHeightToBeHide = super.getHeaderHeightToBeHide();
        return headerHeightToBeHide + (showShareHeader ? (int) (ScreenUtils.getDensity() * 46) : 0);
    }

    public void cleanup() {
    }

    /**
     * Needs an Activity context, otherwise it only logs. A request code of -1 starts the activity
     * without a result, any other value starts it for result, and the given transition is applied
     * in both cases.
     */
    @Override
    public void launchIntent(Intent intent, int enter_anim, int exit_anim, int REQUEST_CODE_SHARE) {
        Context context = this.getContext();
        if (!(context instanceof Activity)) {
            Logger.DetailedLog(TAG, "Cannot launch intent");
            return;
        }
        Activity activity = (Activity) context;
        if (REQUEST_CODE_SHARE != -1) {
            activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
        } else {
            activity.startActivity(intent);
        }
        activity.overridePendingTransition(enter_anim, exit_anim);
    }

    /**
     * Size of the source's item list, or 0 without a source or list.
     */
    public int getCurrentCount() {
        if (dataSource != null && dataSource.getItems() != null) {
            return dataSource.getItems().size();
        } else {
            return 0;
        }
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    /**
     * Search mode blocks pulling from the start whatever the scroll position.
     */
    @Override
    protected boolean isReadyForPullStart() {
        return !searchMode && super.isReadyForPullStart();
    }

    /**
     * The floating ad is drawn after the regular children, so it sits on top of the list unless it
     * is GONE.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatingAdView != null && floatingAdView.getVisibility() != View.GONE) {
            drawChild(canvas, floatingAdView, 0);
        }
    }

    /**
     * The floating ad is laid out at the left edge, its top margin down from the top, at its
     * measured size; its params must be MarginLayoutParams for the cast.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (floatingAdView != null) {
            int topMargin = ((MarginLayoutParams) floatingAdView.getLayoutParams()).topMargin;
            floatingAdView.layout(0, topMargin, floatingAdView.getMeasuredWidth(), topMargin + floatingAdView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (floatingAdView != null) {
            measureFloatingAd(floatingAdView);
        }
    }

    /**
     * Measures the ad at this view's exact width and an unbounded height. Only the first measured
     * size is cached; later measures leave cachedHeaderWidth and cachedHeaderHeight unchanged.
     */
    private void measureFloatingAd(View child) {
        if (child != null) {
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            if (cachedHeaderWidth == Integer.MIN_VALUE || cachedHeaderHeight == Integer.MIN_VALUE) {
                cachedHeaderWidth = floatingAdView.getMeasuredWidth();
                cachedHeaderHeight = floatingAdView.getMeasuredHeight();
            }
        }
    }

    @Override
    protected void onScrollFinished() {
        super.onScrollFinished();
    }

    /**
     * Back at rest: the floating ad reappears, a RESET pull state is posted, and the gate forgets
     * that a pull-header ad was shown.
     */
    @Override
    protected void onReset() {
        Logger.DetailedLog("FloatingAdLog", "onReset is called");

        super.onReset();

        if (floatingAdView != null) {
            floatingAdView.setVisibility(VISIBLE);
        }
        EventBus.getDefault().post(new PullStateEvent(State.RESET, false));
        AdImpressionGate.getInstance().clearP2RShown();
    }

    /**
     * The floating ad hides while refreshing. If the header shows an ad image, the gate records
     * the show, the show is reported and the ad is removed from adList, so the next refreshAdImage
     * picks another. A REFRESHING pull state is posted last.
     */
    @Override
    protected void onRefreshing(boolean doScroll, boolean... performRefresh) {
        Logger.DetailedLogE("FloatingAdLog", "NewsListView onRefreshing");
        super.onRefreshing(doScroll, performRefresh);

        if (floatingAdView != null) {
            floatingAdView.setVisibility(GONE);
        }
        if (mHasProxyImage && currentAd != null) {
            AdImpressionGate.getInstance().setShowP2RThisTime();
            AdActionHelper.reportShow(currentAd);
            PtrAdManager.hasCachedAd(currentAd);
            adList.remove(currentAd);
        }
        EventBus.getDefault().post(new PullStateEvent(State.REFRESHING, true));
    }

    /**
     * The floating ad hides as soon as the header reaches the release point.
     */
    @Override
    protected void onReleaseToRefresh() {
        super.onReleaseToRefresh();
        if (floatingAdView != null) {
            floatingAdView.setVisibility(GONE);
        }
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setFooterView(TextView text) {
        footerView = text;
    }

    /**
     * Turns deferred loading on once: initializes the current source and rebinds the rows; later
     * calls do nothing.
     */
    public void enableLoadContent() {
        if (!loadContentWhenInit) {
            loadContentWhenInit = true;
            if (dataSource != null) {
                dataSource.init(this, null);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean shouldLoadContent() {
        return loadContentWhenInit;
    }

    public int getLastReachedPosition() {
        return lastReachedPosition;
    }

    public void resetLastReachedPosition() {
        lastReachedPosition = -1;
    }

    public void setOnBeforeRefreshListener(BeforeRefreshListener listener) {
        beforeRefreshListener = listener;
    }

    /**
     * Looks the card up only in the visible range: first is shifted by the header count and
     * clamped to 0, while last is the raw last visible position. Like, read and follow events
     * patch the card and rebind; a card outside that range is left unchanged.
     */
    private void onCardUpdate(CardUpdateEvent event) {
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        if (first < 0) {
            first = 0;
        }
        int last = listView.getLastVisiblePosition();
        if (adapter != null) {
            CardItem item = adapter.findCardById(event.getDocId(), first, last);
            if (item != null) {
                if (event instanceof CardLikeEvent) {
                    CardLikeEvent e = (CardLikeEvent) event;
                    item.card.liked = e.isLiked();
                    refreshViews();
                } else if (event instanceof CardReadEvent) {
                    item.card.read = true;
                    refreshViews();
                } else if (event instanceof CommentCountEvent) {
                } else if (event instanceof FollowEvent) {
                    FollowEvent e = (FollowEvent) event;
                    item.card.followState = e.getFollowState();
                    item.card.followCount = e.getFollowCount();
                    item.card.subscribeState = e.getSubscribeState();
                    item.card.subscribeCount = e.getSubscribeCount();
                    refreshViews();
                }
            }
        }
    }

    /**
     * Item updates for this channel rebind and select the updated card, offset by the header
     * count; subscription and change events rebind only when they name a different channel. A
     * group change rebinds when it names this view's group, and in every case resets pull mode and
     * state.
     */
    private void onPageEvent(ChannelEvent event) {
        if (event instanceof ItemUpdateEvent) {
            if (channelId == null) {
                return;
            }
            if (!TextUtils.equals(event.getChannelId(), channelId)) {
                return;
            }
            refreshViews();
            ItemUpdateEvent e = (ItemUpdateEvent) event;
            String docId = e.getDocId();
            int pos = adapter.findCardIndex(docId);
            if (pos >= 0) {
                pos = pos + listView.getHeaderViewsCount();
                listView.setSelection(pos);
            }
        } else if (event instanceof ChannelSubscribedEvent) {
            ChannelSubscribedEvent e = (ChannelSubscribedEvent) event;
            String evtChannelId = e.getChannelId();
            if (!TextUtils.equals(evtChannelId, channelId)) {
                refreshViews();
            }
        } else if (event instanceof ChannelChangedEvent) {
            ChannelChangedEvent e = (ChannelChangedEvent) event;
            String evtChannelId = e.getChannelId();
            if (!TextUtils.equals(evtChannelId, channelId)) {
                refreshViews();
            }
        } else if (event instanceof GroupChangedEvent) {
            boolean match = hasGroup() && TextUtils.equals(event.getChannelId(), group.groupId);
            if (match) {
                refreshViews();
            }
            setMode(Mode.PULL_FROM_START);
            resetState();
        }
    }

    /**
     * Runs on the main thread and, being sticky, also receives the latest sticky IBaseEvent when
     * the view registers. Card and channel events go to the helpers; popular-refresh and
     * sticky-URL events only matter for channel id -999, where they record a pending refresh that
     * checkAutoRefresh acts on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseEvent passiveEvent) {
        if (passiveEvent == null) {
            return;
        }
        if (passiveEvent instanceof ChannelEvent) {
            onPageEvent((ChannelEvent) passiveEvent);
        } else if (passiveEvent instanceof CardUpdateEvent) {
            onCardUpdate((CardUpdateEvent) passiveEvent);
        } else if (passiveEvent instanceof PopularRefreshEvent) {
            if ("-999".equals(channelId)) {
                Logger.DetailedLogE(TAG, "Refresh Popular news page later.");
                pendingPopularRefresh = true;
                PopularRefreshEvent event = (PopularRefreshEvent) passiveEvent;
                HipuApplication.getInstance().refreshParameters = event.parameters;
            }
        } else if (passiveEvent instanceof StickyUrlEvent) {
            if ("-999".equals(channelId)) {
                pendingBlockRefresh = true;
                if (dataSource instanceof StreamCard) {
                    StickyUrlEvent event = (StickyUrlEvent) passiveEvent;
                    ((StreamCard) dataSource).setStickyUrl(event.url);
                }
            }
            // The StickyUrlEvent is removed from the bus's sticky store after each delivery, so a
            // later registration does not receive it again.
            StickyUrlEvent event = EventBus.getDefault().removeStickyEvent(StickyUrlEvent.class);
            if (event != null) {
            }
        }
    }

    public void setGroup(ChannelGroup3 group) {
        this.group = group;
    }

    /**
     * A group counts only when it has a non-empty groupId.
     */
    @Override
    public boolean hasGroup() {
        return this.group != null && !TextUtils.isEmpty(group.groupId);
    }

    @Override
    public ChannelGroup3 getGroup() {
        return group;
    }

    /**
     * A pending block refresh survives only for a StreamCard source with a sticky URL. Because &&
     * binds tighter than ||, a refresh message triggers a refresh only for a StreamCard source,
     * while either pending flag triggers one for any source; the refresh runs through
     * DeferredRefreshRunnable after 700 ms. ChannelNewsList sources refresh from the top right
     * away, and prefetched items are merged last.
     */
    public void checkAutoRefresh() {
        String refreshMessage = InterestSplashManager.getInstance().getRefreshMessage();
        pendingBlockRefresh = pendingBlockRefresh
                && (dataSource instanceof StreamCard)
                && !TextUtils.isEmpty(((StreamCard) dataSource).getStickyUrl());
        boolean shouldRefresh = (pendingPopularRefresh
                || pendingBlockRefresh
                || (!TextUtils.isEmpty(refreshMessage)) && (dataSource instanceof StreamCard));
        if (shouldRefresh) {
            postDelayed(new DeferredRefreshRunnable(this), 700);
        }
        if (dataSource instanceof ChannelNewsList) {
            refreshFromTop(false);
        }
        mergeExtraItems();
    }

    /**
     * For a StreamCard source, each prefetched card is inserted right after the item with its id
     * unless the list already holds it: [a, b, c] with {b: r} becomes [a, b, r, c]. An empty or
     * missing list is replaced by an empty one. The prefetch results are cleared afterwards even
     * when none matched.
     */
    private void mergeExtraItems() {
        if (dataSource instanceof StreamCard) {
            Map<String, RecommendCard> additionalItems = PrefetchManager.getResults();
            if (additionalItems != null && additionalItems.isEmpty() == false) {
                List<Card> items = dataSource.getItems();
                List<Card> mergedItems = new ArrayList<Card>();
                if (items != null && !items.isEmpty()) {
                    for (Card item : items) {
                        mergedItems.add(item);
                        if (additionalItems.containsKey(((NewsItem2) item).id)) {
                            RecommendCard result = additionalItems.remove(((NewsItem2) item).id);
                            if (!items.contains(result)) {
                                mergedItems.add(result);
                            }
                        }
                    }
                }
                dataSource.setNewsList(mergedItems);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            PrefetchManager.clear();
        }
    }

    /**
     * Reapplies the same night or day header colours that setupHeader uses.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (NightModePrefs.getInstance().isNightMode()) {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
            getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg_nt));
        } else {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
            getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg));
        }
    }

    /**
     * After the header scroll settles, the next ad image is prepared. Only LocalChannelNewsList keeps its
     * current mode; all others go back to pull-from-start.
     */
    @Override
    protected void doOnSmoothScrollFinished() {
        super.doOnSmoothScrollFinished();
        refreshAdImage();
        if (!(dataSource instanceof LocalChannelNewsList)) {
            setMode(Mode.PULL_FROM_START);
        } else {
            updateUIForMode();
        }

        // The flower ad shows only on a NavibarHomeActivity whose content fragment is a
        // GloryChannelFragment.
        Context context = getContext();
        if (context instanceof NavibarHomeActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.getSupportFragmentManager().findFragmentById(R.id.frag_content) instanceof GloryChannelFragment) {
                BlossomAdManager.showFlower((Activity) getContext(), contentChannelId);
            }
        }
        Logger.DetailedLog("FloatingAdLog", "onFetchComplete is called");
        addGroupTipCheck();
        setDisableFlag = false;
    }

    /**
     * Same ad and mode handling as doOnSmoothScrollFinished, without the flower ad or the group
     * tip check.
     */
    @Override
    protected void doOnResetWithoutScroll() {
        super.doOnResetWithoutScroll();
        refreshAdImage();
        if (!(dataSource instanceof LocalChannelNewsList)) {
            setMode(Mode.PULL_FROM_START);
        } else {
            updateUIForMode();
        }
        setDisableFlag = false;
    }

    /**
     * Posts AdShownEvent only when the add-group tip is due, the group's fromId is g181, floating
     * ads are allowed and this channel has not been shown today in the current group.
     */
    private void addGroupTipCheck() {
        PopupTips manager = PopupTips.getInstance();
        if (manager.isAddGroupTipDue() && "g181".equals(AppConfig.getInstance().groupFromId)) {
            AdImpressionGate afaManager = AdImpressionGate.getInstance();
            if (afaManager.canShowFloating() && !afaManager.isChannelShownToday(channelId, AppConfig.getInstance().groupId)) {
                EventBus.getDefault().post(new AdShownEvent());
            }
        }
    }

    /**
     * Cached Channel for channelId, or null when it is not cached.
     */
    public Channel getNewsListChannel() {
        String groupId = AppConfig.getInstance().groupId;
        if (TextUtils.isEmpty(groupId)) {
        }
        ChannelManager cm = ChannelManager.getInstance();

        return cm.getChannelFromCache(channelId);
    }

    public interface DialogShowListener {
        void onShow();
    }

    /**
     * Called at the start of every onFetchComplete, before any deferral.
     */
    public interface FetchCompleteListener {
        void onComplete();
    }

    /**
     * Called after a DefaultNewsList fetch that reports a non-empty location name.
     */
    public interface LocationSwitchListener {
        void onLocationSwitched(String locationName, String locationChannelId);
    }

    public void setSearchErrorListener(SearchErrorListener listener) {
        searchErrorListener = listener;
    }

    /**
     * Receives a Channel copied from the source's header data after a fetch.
     */
    public interface KeywordChannelNameListener {
        void onKeywordChannelName(Channel channel);
    }

    public interface OwnerInfoUpdateListener {
        void onOwnerInfoUpdated(ChannelNewsRequest.ThemeOwnerInfo ownerInfo);
    }

    /**
     * Taken from the hosting context in the attribute constructor and exposed through
     * getScrollDownNotifier.
     */
    public interface ScrollDownNotifier {
        void scrollDownNotify();
    }

    /**
     * Stored by setOnBeforeRefreshListener and read through getBeforeRefreshListener; nothing in
     * this class calls it.
     */
    public interface BeforeRefreshListener {
        public void onBeforeRefresh();
    }
}
