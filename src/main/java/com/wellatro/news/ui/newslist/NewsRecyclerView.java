/*
 * Shows a pull-to-refresh news list whose adapter and layout are chosen on the first setParams
 * call, while its data source is replaced on every call. The source reports back through
 * onFetchComplete. That method may first hand its arguments to a delayed runnable, when the list
 * is moving or the view does not span the screen width, and then updates the empty view, toasts,
 * the pull header's refresh tip, the status listener and the adapter. Attaching to a window
 * registers a night-mode receiver and an EventBus subscriber, and detaching removes both. Pause,
 * resume, destroy and hidden calls go to the adapter when it implements LifecycleListener.
 */
package com.wellatro.news.ui.newslist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.UserManager;
import unnamed.ChannelGroup3;
import unnamed.Card;
import unnamed.ImageCard;
import unnamed.NewsItem2;
import unnamed.CardHolder;
import unnamed.CommentCountEvent;
import unnamed.FollowEvent;
import unnamed.ActionSourceProvider;
import unnamed.ActionReporter;
import unnamed.EventReporter;
import unnamed.ChannelAdapter;
import unnamed.NewsListHost;
import unnamed.LifecycleListener;
import unnamed.NewsListAdapter;
import unnamed.RecyclerViewClickListener;
import unnamed.ScrollAnimationListener;
import unnamed.RecyclerViewPullRefreshListener;
import unnamed.RecyclerViewLoadMoreListener;
import unnamed.FetchCompleteRunnableA;
import unnamed.FetchCompleteRunnableB;
import unnamed.ScrollToPositionRunnable;
import unnamed.ThemeChangeReceiver;
import unnamed.NewsGridAdapter;
import unnamed.DataSource;
import unnamed.NewsListFactory;
import unnamed.SkinManager;
import unnamed.OptionalStockAdapter;
import unnamed.ToastUtil;
import unnamed.ScreenUtils;
import unnamed.Logger;
import unnamed.NightModePrefs;
import unnamed.ReceiverRegistry;
import unnamed.PageEnumSource;
import unnamed.AnalyticsHelper;

/**
 * Pull-to-refresh list bound to one DataSource data source. setupList picks the adapter and
 * layout, setParams swaps the source, and onFetchComplete applies fetch results to the empty view,
 * tips and adapter.
 */
public class NewsRecyclerView extends PullToRefreshRecyclerView implements NewsListHost<RecyclerView, RecyclerView.Adapter>, LifecycleListener, DataSource.FetchCallback {
    private static final String TAG = NewsRecyclerView.class.getSimpleName();
    /**
     * Created only by setupList, for adapter modes 1 to 4; later methods choose their calls by
     * checking which of the three adapter classes it is.
     */
    public RecyclerView.Adapter adapter;
    boolean bookable = false;
    private String channelId;
    String channelName = null;
    private boolean initialized = false;
    private int lastReachedPosition = -1;
    /**
     * When false, setParams builds the source without starting a fetch and enableLoadContent
     * starts it later; read from the "loadContentWhenInit" bundle key, default true.
     */
    private boolean loadContentWhenInit = true;
    boolean loadMoreEnabled = true;
    /**
     * Set from outside through setListViewMovingStatus; onFetchComplete defers on 1 (on
     * high-performance CPUs) and ignores the result entirely on -1.
     */
    private int listMovingStatus;
    private ChannelGroup3 mGroup = null;
    private NewsListView.KeywordChannelNameListener mKeywordChannelNameListener;

    private NewsListView.SearchErrorListener mSearchErrorListener;
    private BroadcastReceiver mRecevier;
    private NewsListView.BeforeRefreshListener mbeforeRefreshListener;
    private View emptyView;

    TextView footerView = null;
    private DataSource dataSource = null;
    private View headerView;
    private int headerTopSpacing;
    private Bundle params = null;
    CardHolder pushMeta = null;

    /**
     * Read once in setupList to pick the pull header colors.
     */
    boolean nightMode = false;
    private boolean searchMode;
    private boolean specialFeed = false;
    private boolean loadingMore = false;

    private NewsListView.StatusListener statusListener = null;
    /**
     * Source type from setParams: 10 keeps the default pull labels, 16 turns off load-more, 1
     * calls onRefreshed after action 0, and 5, 14, 16, 26 and 29 change the refresh tip.
     */
    private int sourceType = 0;
    private String keyword = null;
    private String wordId = null;
    private String sourceName = null;

    /**
     * Each static accessor reads or writes one private field, so code outside this class that
     * holds the instance can reach it.
     */
    public static DataSource dataSourceOf(NewsRecyclerView newsRecyclerView) {
        return newsRecyclerView.dataSource;
    }

    /**
     * Returns the value it stored, so the call can sit inside an expression.
     */
    public static boolean setInitialized(NewsRecyclerView newsRecyclerView, boolean flag) {
        newsRecyclerView.initialized = flag;
        return flag;
    }

    public static NewsListView.BeforeRefreshListener getBeforeRefreshListener(NewsRecyclerView newsRecyclerView) {
        return newsRecyclerView.mbeforeRefreshListener;
    }

    public static boolean isLoadingOf(NewsRecyclerView newsRecyclerView) {
        return newsRecyclerView.loadingMore;
    }

    public static void setLoadingFlag(NewsRecyclerView newsRecyclerView, boolean loading) {
        newsRecyclerView.loadingMore = loading;
    }

    public static String channelIdOf(NewsRecyclerView newsRecyclerView) {
        return newsRecyclerView.channelId;
    }

    public static int sourceTypeOf(NewsRecyclerView newsRecyclerView) {
        return newsRecyclerView.sourceType;
    }

    public static boolean isSpecialFeedOf(NewsRecyclerView newsRecyclerView) {
        return newsRecyclerView.specialFeed;
    }

    /**
     * Every constructor calls init, so the empty view exists whichever constructor is used.
     */
    public NewsRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        init();
    }

    public NewsRecyclerView(Context context) {
        super(context);
        init();
    }

    public NewsRecyclerView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
        init();
    }

    public NewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {

        // Inflated with no parent and attached through addEmptyView; it stays invisible until
        // onFetchComplete finds the source holding no items.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.newslist_empty_tip, null);
        emptyView.setVisibility(View.INVISIBLE);
        addEmptyView(emptyView);
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.empty_message);
        ((TextView) emptyView.findViewById(R.id.empty_tip)).setText(getResources().getString(R.string.empty_tip));
        emptyView.setOnClickListener(new RecyclerViewClickListener(this));
    }

    /**
     * Chooses the pull header color for a group: the default tab color when the group is unknown
     * or has no bgColor, the skin's primary color for the secondary, default and "g181" groups,
     * and otherwise bgColor parsed by Color.parseColor. A value like "#3366CC" parses; one that
     * Color.parseColor rejects throws IllegalArgumentException and falls back to the default.
     */
    private int getChannelColor(String channelId) {
        ChannelGroup3 group = UserManager.getInstance().getUserData().getGroupById(channelId);
        int color = getResources().getColor(R.color.navi_tab_color_h);
        if (group == null || TextUtils.isEmpty(group.bgColor)) {
            return color;
        }
        if (ChannelGroup3.SECONDARY_GROUP_CODE.equals(group.fromId) || ChannelGroup3.DEFAULT_GROUP_CODE.equals(group.fromId) || "g181".equalsIgnoreCase(group.fromId)) {
            return getResources().getColor(SkinManager.getInstance().getPrimaryColor());
        }
        try {
            return Color.parseColor(group.bgColor);
        } catch (IllegalArgumentException e) {
            return color;
        }
    }

    /**
     * Order matters: the old source is cancelled and detached before a new one is built, the fetch
     * starts before the status listener reads isFetching, and the adapter is bound last.
     */
    public void setParams(int sourceType, Bundle params, int adapterType) {
        // setupList runs only on the first call; later adapterType values are ignored unless
        // initialized is cleared through setInitialized.
        if (!this.initialized) {
            this.initialized = true;
            setupList(adapterType);
        }
        // Source type 10 keeps the library's default labels; every other type gets these labels
        // and the current group's color.
        if (sourceType != 10) {
            LoadingLayoutProxy proxy = (LoadingLayoutProxy) getLoadingLayoutProxy(true, false);
            proxy.setReleaseLabel("释放后推荐新内容");
            proxy.setRefreshingLabel("正在努力计算中...");
            proxy.setPullLabel("下拉推荐新内容");
            proxy.setColor(getChannelColor(AppConfig.getInstance().currentGroupId));
        }
        // Cancelling and clearing the callback keeps results from the old source from reaching
        // onFetchComplete after the swap.
        if (this.dataSource != null) {
            this.dataSource.cancel();
            this.dataSource.setFetchCallback((DataSource.FetchCallback) null);
        }
        this.dataSource = null;
        this.sourceType = sourceType;
        this.params = params;
        // getString returns null for a missing key, so values from an earlier call are overwritten
        // rather than kept.
        if (this.params != null) {
            this.channelId = this.params.getString("channelid");
            this.keyword = this.params.getString("keywords");
            this.wordId = this.params.getString("wordId");
            this.sourceName = this.params.getString("sourcename");
            this.channelName = this.params.getString("channelname");
            this.loadContentWhenInit = this.params.getBoolean("loadContentWhenInit", true);
        }
        // The name falls back to sourcename, then to keywords; a bundle holding only keywords
        // "rain" yields channelName "rain".
        if (this.channelName == null) {
            if (this.sourceName != null) {
                this.channelName = this.sourceName;
            }
            if (this.channelName == null && this.keyword != null) {
                this.channelName = this.keyword;
            }
        }
        // The factory picks the source from the type and bundle; if it returns null the method
        // stops before binding, leaving dataSource null.
        this.dataSource = NewsListFactory.createNewsList(sourceType, params);
        this.mGroup = (ChannelGroup3) params.getSerializable("group");
        if (this.footerView != null) {
            this.footerView.setText(R.string.list_loading);
        }
        if (this.dataSource == null) {
            Logger.logInfo(TAG, "get correct data source failed. Close News ListView.");
            return;
        }
        // The new source is also published on the application object as mTempDataSource.
        HipuApplication.getInstance().mTempDataSource = this.dataSource;
        if (this.loadContentWhenInit) {
            // This view is passed as the fetch callback, so results come back through
            // onFetchComplete.
            this.dataSource.init(this, null);
        }
        if (this.dataSource.isFetching) {
            if (statusListener != null) {
                statusListener.setLoadingState(true);
            }
        } else if (statusListener != null) {
            statusListener.setLoadingState(false);
        }
        // Type 16 turns off load-more; nothing here sets it back to true, so it stays off for
        // later calls.
        if (this.sourceType == 16) {
            this.loadMoreEnabled = false;
        }
        // The three adapter kinds take the source through different methods; OptionalStockAdapter
        // receives only the source itself.
        if (this.adapter instanceof NewsGridAdapter) {
            ((NewsGridAdapter) this.adapter).setData(this.dataSource, this.sourceType, this.channelId, this.bookable, this.loadMoreEnabled);
        } else if (this.adapter instanceof ChannelAdapter) {
            ((ChannelAdapter) this.adapter).bindChannelData(this.dataSource, this.sourceType, this.channelId, this.bookable, this.loadMoreEnabled);
        } else if (this.adapter instanceof OptionalStockAdapter) {
            ((OptionalStockAdapter) this.adapter).setData(this.dataSource);
        }
        this.adapter.notifyDataSetChanged();
    }

    public void enableLoadContent() {
        // Acts once: after loadContentWhenInit becomes true, further calls do nothing.
        if (!this.loadContentWhenInit) {
            this.loadContentWhenInit = true;
            if (this.dataSource != null) {
                this.dataSource.init(this, null);
            }
            if (this.adapter != null) {
                refreshAdapter();
            }
        }
    }

    public void setPushMeta(CardHolder pushMeta) {
        this.pushMeta = pushMeta;
    }

    @Override
    public boolean hasGroup() {
        // A group counts only when it has a non-empty groupId.
        return this.mGroup != null && !TextUtils.isEmpty(this.mGroup.groupId);
    }

    @Override
    public ChannelGroup3 getGroup() {
        return mGroup;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public void setFooterView(TextView textView) {
        this.footerView = textView;
    }

    @Override
    public void reportExposure(Card item) {
        if (item != null) {
            try {
                RecyclerView list = getRefreshableView();
                String[] scope = new String[1];
                if (this.sourceType == 2) {
                }
                // The action source comes from the source type and is replaced by "topic" for
                // image cards of card type 4 or 5.
                String source = ActionSourceProvider.getActionSource(this.sourceType);
                if (item instanceof ImageCard) {
                    ImageCard newsItem = (ImageCard) item;
                    if (TextUtils.isEmpty(newsItem.sourceChannelId) || !this.channelId.startsWith("-")) {
                        String currentChannelId = this.channelId;
                    }
                    if (newsItem.cardType == 4 || newsItem.cardType == 5) {
                        source = "topic";
                    }
                }
                Context context = getContext();
                if (context != null) {
                    // The page id comes from the context when it implements PageEnumSource,
                    // otherwise 0.
                    int pageEnumId = context instanceof PageEnumSource ? ((PageEnumSource) context).getPageEnumId() : 0;
                    ContentValues conVal = new ContentValues();
                    if (scope != null) {
                        // the scope is only reported when every entry is filled
                        int length = scope.length;
                        int i = 0;
                        boolean scopeFilled = true;
                        while (i < length) {
                            String s = scope[i];
                            if (TextUtils.isEmpty(s)) {
                                scopeFilled = false;
                                break;
                            }
                            i++;
                        }
                        if (scopeFilled) {
                            conVal.put("scope", Arrays.deepToString(scope));
                        }
                    }
                    // Reported with the current group id and group fromId from AppConfig.
                    EventReporter.reportAction(pageEnumId, (NewsItem2) item, this.sourceType, this.keyword, conVal, 0, AppConfig.getInstance().currentGroupId, AppConfig.getInstance().currentGroupFromId);
                }
                AnalyticsHelper.trackClickDoc(list.getContext(), source);
            } catch (Exception e) {
                // On any exception the action is reported again with page 0 and no extra values,
                // and the click is tracked under "newslist" with no context.
                EventReporter.reportAction(0, (NewsItem2) item, this.sourceType, this.keyword, null, 0, AppConfig.getInstance().currentGroupId, AppConfig.getInstance().currentGroupFromId);
                AnalyticsHelper.trackClickDoc(null, "newslist");
            }
        }
    }

    @Override
    public void reportExposureItem(Card item) {
        reportExposure(item);
    }

    @Override
    public DataSource getDataSource() {
        return this.dataSource;
    }

    @Override
    public String getChannelId() {
        return this.channelId;
    }

    @Override
    public String getKeyword() {
        return this.keyword;
    }

    @Override
    public String getWordId() {
        return this.wordId;
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }

    @Override
    public CardHolder getPushMeta() {
        return this.pushMeta;
    }

    @Override
    public void launchIntent(Intent intent, int enter, int exit, int requestCode) {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A request code of -1 starts the activity without expecting a result; the enter and
            // exit transition is applied in both cases.
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            activity.overridePendingTransition(enter, exit);
            return;
        }
        // Without an Activity context nothing starts and only a log line is written.
        Logger.logInfo(TAG, "Cannot launch intent");
    }

    @Override
    public boolean shouldLoadContent() {
        return this.loadContentWhenInit;
    }

    @Override
    public void animateDismiss(View view, String itemId) {
        if (view != null) {
            int width = view.getWidth();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Slides the view left by its full width over 300 ms; the Y offset is lp.height at
            // both ends, so it does not change during the run, and the listener receives itemId.
            TranslateAnimation anim = new TranslateAnimation(0.0f, (float) (-width), (float) lp.height, (float) lp.height);
            anim.setDuration(300);
            anim.setAnimationListener(new ScrollAnimationListener(this, itemId));
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            view.startAnimation(anim);
        }
    }

    /**
     * Restarts the fetch on the current source without the pull header; the loading state set here
     * is cleared in onFetchComplete.
     */
    public void refreshFromSource() {
        if (this.dataSource != null) {
            if (statusListener != null) {
                statusListener.setLoadingState(true);
            }
            this.dataSource.init(this, null);
        }
    }

    @Override
    public void refreshFromTop(boolean manually) {
        // Only non-manual refreshes jump back to the first item, placed 10 px from the top, before
        // the header starts.
        if (!manually) {
            RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 10);
            } else if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 10);
            }
        }
        // No refresh starts without a source or while one is already running.
        if (this.dataSource != null && !isRefreshing()) {
            setRefreshing();
        }
    }

    protected void setupList(int mode) {
        this.nightMode = NightModePrefs.getInstance().isNightMode();
        // Mode 4 also marks the list as a special feed.
        this.specialFeed = mode == 4;
        RecyclerView refreshableView = getRefreshableView();
        if (mode == 1) {
            this.adapter = new NewsGridAdapter(this);
            refreshableView.setAdapter(this.adapter);
            // Two spans laid out vertically (orientation 1).
            refreshableView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        } else if (mode == 2) {
            // ChannelAdapter wraps a NewsListAdapter created for this view.
            this.adapter = new ChannelAdapter(new NewsListAdapter(this));
            refreshableView.setAdapter(this.adapter);
            refreshableView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        } else if (mode == 3) {
            this.adapter = new OptionalStockAdapter(getContext());
            refreshableView.setAdapter(this.adapter);
            refreshableView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        } else if (mode == 4) {
            this.adapter = new NewsGridAdapter(this);
            // Mode 4 sets no layout manager, so the list keeps whichever one it already has.
            refreshableView.setAdapter(this.adapter);
        }
        // Runs after the adapter is chosen; it also installs the refresh and scroll listeners, so
        // those are set only when setupList runs.
        applyNightModeStyle();
    }

    private void applyNightModeStyle() {
        if (this.nightMode) {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(172, 172, 172));
            getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg_nt));
        } else {
            getLoadingLayoutProxy().setHeaderTextColor(Color.rgb(119, 119, 119));
            getLoadingLayoutProxy().setHeaderBackGroundColor(getResources().getColor(R.color.panel_bg));
        }
        // Pulling stays possible while a refresh is running.
        setScrollingWhileRefreshingEnabled(true);
        setOnRefreshListener(new RecyclerViewPullRefreshListener(this));
        getRefreshableView().setOnScrollListener(new RecyclerViewLoadMoreListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only follow and comment-count events redraw the list; delivery is on the main thread
        // while the view is attached.
        if ((event instanceof FollowEvent) || (event instanceof CommentCountEvent)) {
            refreshAdapter();
        }
    }

    public void setListViewMovingStatus(int status) {
        this.listMovingStatus = status;
    }

    public void setOnkeywordChannelNameListener(NewsListView.KeywordChannelNameListener keywordChannelNameListener) {
        this.mKeywordChannelNameListener = keywordChannelNameListener;
    }

    @Override
    public void onFetchComplete(int action, boolean ok, int errorCode, int retStrId, int emptyStrId) {
        // On high-performance CPUs a moving list (status 1) gets the result through a runnable
        // posted 100 ms later. On others it is posted 300 ms later unless the view's visible
        // rectangle spans the full screen width. With a 1080 px screen, a rect from 0 to 1080 goes
        // ahead; one from 200 to 1080 is posted. The runnables get the same arguments.
        if (HipuApplication.getInstance().isHighPerformanceCPU()) {
            if (this.listMovingStatus == 1) {
                postDelayed(new FetchCompleteRunnableB(this, action, ok, errorCode, retStrId, emptyStrId), 100);
                return;
            }
        } else {
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            int w = ScreenUtils.getScreenWidth();
            if (!(rect.left == 0 && rect.right == w)) {
                postDelayed(new FetchCompleteRunnableA(this, action, ok, errorCode, retStrId, emptyStrId), 300);
                return;
            }
        }
        // Status -1 drops the result with no change to the view.
        if (this.listMovingStatus != -1) {
            if (action == 0) {
                // For action 0 a broadcast announces that loading has ended.
                Intent intent = new Intent("com.wellatro.dk.newslist_loading");
                intent.putExtra("loading", false);
                getContext().sendBroadcast(intent);
            }
            if (statusListener != null) {
                statusListener.setLoadingState(false);
            }
            // The empty view shows only when a source exists and holds no items.
            if (this.dataSource == null || this.dataSource.getItems().size() >= 1) {
                emptyView.setVisibility(View.INVISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // Toasts appear only for a failed action 0 with a positive string id other than the
            // network error; the server-error string gets a toast formatted with the code,
            // followed by the plain string toast.
            if (action == 0 && !ok && retStrId > 0 && retStrId != R.string.network_error) {
                if (retStrId == R.string.refresh_server_error_code) {
                    ToastUtil.show(String.format(getContext().getString(R.string.refresh_server_error_code), errorCode), false);
                }
                ToastUtil.show(retStrId, false);
                if (emptyView.getVisibility() == View.VISIBLE && (emptyView.findViewById(R.id.empty_tip) instanceof TextView)) {
                    // The empty tip text changes only while the empty view is visible; the
                    // page-server-error string is formatted with errorCode.
                    if (emptyStrId == R.string.page_server_error_code) {
                        ((TextView) emptyView.findViewById(R.id.empty_tip)).setText(String.format(getResources().getString(emptyStrId), errorCode));
                    } else {
                        ((TextView) emptyView.findViewById(R.id.empty_tip)).setText(emptyStrId);
                    }
                }
            }
            // Source type 1 is told that the refresh completed.
            if (action == 0 && this.sourceType == 1) {
                this.dataSource.onRefreshed();
            }
            if (action == 0) {
                showRefreshTip(errorCode, retStrId);
            }
            // The adapter refreshes only on success; a failed fetch leaves it as it was.
            if (ok) {
                List<Card> list = this.dataSource.getItems();
                if (statusListener != null) {
                    statusListener.setLoadingState(false);
                    // A null or empty item list sets the empty state.
                    if (list == null || list.size() < 1) {
                        statusListener.setEmptyState(true);
                    } else {
                        statusListener.setEmptyState(false);
                    }
                }
                refreshAdapter();
            }
        }
    }

    public void scrollToPushIndex() {
        // A lastPushIndex below 0 means there is no pushed item to scroll to.
        int pushIndex = UserManager.getInstance().lastPushIndex;
        if (pushIndex >= 0) {
            int firstVisiblePosition;
            int lastVisiblePosition;
            RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
                // For a staggered grid the first visible position comes from the first span and
                // the last from the last span; first [3, 4] and last [7, 8] give the range 3 to 8.
                // The array is reused as the buffer for both calls.
                int[] in = new int[2];
                in = lm.findFirstVisibleItemPositions(in);
                firstVisiblePosition = in.length > 0 ? in[0] : 0;
                int[] last = lm.findLastVisibleItemPositions(in);
                lastVisiblePosition = last.length > 0 ? last[last.length - 1] : 0;
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager lm2 = (LinearLayoutManager) layoutManager;
                firstVisiblePosition = lm2.findFirstVisibleItemPosition();
                lastVisiblePosition = lm2.findLastVisibleItemPosition();
            } else {
                // Other layout managers give the range 0 to 0, so only index 0 counts as visible.
                firstVisiblePosition = 0;
                lastVisiblePosition = 0;
            }
            if (pushIndex >= firstVisiblePosition && pushIndex <= lastVisiblePosition) {
                return;
            }
            // Scrolls only when the index is outside the visible range, posted to run later on the
            // view's message queue.
            post(new ScrollToPositionRunnable(this, pushIndex));
        }
    }

    private void refreshAdapter() {
        // Only NewsGridAdapter is notified here after its rebuild. The other two adapters get
        // their own refresh calls instead.
        if (this.adapter instanceof NewsGridAdapter) {
            ((NewsGridAdapter) this.adapter).rebuildItems();
            this.adapter.notifyDataSetChanged();
        } else if (this.adapter instanceof ChannelAdapter) {
            ((ChannelAdapter) this.adapter).refreshItems();
        } else if (adapter instanceof OptionalStockAdapter) {
            ((OptionalStockAdapter) this.adapter).updateFromData(this.dataSource);
        }
    }

    public void setSearchErrorListener(NewsListView.SearchErrorListener mSearchErrorListener) {
        this.mSearchErrorListener = mSearchErrorListener;
    }

    private void showRefreshTip(int errorCode, int retStrId) {
        if (statusListener != null) {
            // Tips are set only with a status listener and never for source types 14, 16 and 26;
            // any exception while building one is swallowed.
            if (this.sourceType != 14 && this.sourceType != 16 && this.sourceType != 26) {
                try {
                    // When nothing was loaded or the last fetch brought no items, a tip is set
                    // only while initialized is false; setParams sets it true, so this needs
                    // setInitialized(false).
                    if (this.dataSource.loadedCount < 1 || this.dataSource.lastFetchCount < 1) {
                        if (!this.initialized) {
                            if (this.sourceType == 29) {
                                getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.stock_pull_to_refresh_complete));
                            } else if (this.sourceType == 5) {
                                getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.hot_no_new_news));
                            } else {
                                // An error code of 0 with no string id (-1) is shown as the
                                // empty-list tip.
                                if (errorCode == 0 && retStrId == -1) {
                                    retStrId = R.string.refresh_empty_list;
                                }
                                showRefreshError(errorCode, retStrId);
                            }
                        }
                    } else if (this.dataSource.getItems().size() > 0 && ImageCard.class.isAssignableFrom(this.dataSource.getItems().get(0).getClass()) && ((ImageCard) this.dataSource.getItems().get(0)).isJoke()) {
                        // When the first item is a joke image card the tip counts new jokes;
                        // lastFetchCount 5 fills 5 into has_new_jokes.
                        getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.has_new_jokes, new Object[]{Integer.valueOf(this.dataSource.lastFetchCount)}));
                    } else if (this.sourceType == 5) {
                        // Type 5 uses the hot-news wording and other types the general one.
                        getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.has_new_hot_news, new Object[]{Integer.valueOf(this.dataSource.lastFetchCount)}));
                    } else {
                        getLoadingLayoutProxy().setRefreshTip(getContext().getString(R.string.has_new_news, new Object[]{Integer.valueOf(this.dataSource.lastFetchCount)}));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private void showRefreshError(int errorCode, int retStrId) {
        // An id below 1 falls back to the generic error text and logs the error code to analytics
        // under "refreshTipError".
        if (retStrId < 1) {
            Logger.logInfo(TAG, "ERROR : Refresh err str id is -1. The most common case is that the fresh count is < 1 or the feed only contains function card. Please check.");
            retStrId = R.string.refresh_other_error;
            ContentValues conVal = new ContentValues();
            conVal.put("code", Integer.valueOf(errorCode));
            AnalyticsHelper.trackContentValues("refreshTipError", conVal);
        }
        // The server-error string is formatted with the code; any other id is shown as is.
        if (retStrId == R.string.refresh_server_error_code) {
            getLoadingLayoutProxy().setRefreshTip(String.format(getContext().getString(R.string.refresh_server_error_code), new Object[]{Integer.valueOf(errorCode)}));
        } else {
            getLoadingLayoutProxy().setRefreshTip(getContext().getString(retStrId));
        }
    }

    public void setStatusListener(NewsListView.StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setOnBeforeRefreshListener(NewsListView.BeforeRefreshListener listener) {
        this.mbeforeRefreshListener = listener;
    }

    public void setHeaderView(View view) {
        headerView = view;
        // The stored spacing is applied to the new header right away.
        setHeaderTopSpacing(headerTopSpacing);
        // Only NewsGridAdapter supports a header. A placeholder is inserted at position 0 before
        // the view is attached.
        if (this.adapter instanceof NewsGridAdapter) {
            ((NewsGridAdapter) this.adapter).addItem(0, NewsGridAdapter.placeholderItem, 2);
            ((NewsGridAdapter) this.adapter).setHeaderView(view);
        }
    }

    /**
     * Gives the header view a top padding of spacing pixels, so that it lines up with the first
     * row's top offset; kept for a header set later.
     */
    public void setHeaderTopSpacing(int spacing) {
        headerTopSpacing = spacing;
        if (headerView != null) {
            headerView.setPadding(headerView.getPaddingLeft(), spacing, headerView.getPaddingRight(),
                    headerView.getPaddingBottom());
        }
    }

    public int getLastReachedPosition() {
        return this.lastReachedPosition;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // In search mode pulling from the start never counts as ready, so pull-to-refresh cannot
        // begin.
        return this.searchMode ? false : super.isReadyForPullStart();
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on every attach and is undone in onDetachedFromWindow, so events
        // and theme changes reach the list only while it is attached.
        this.mRecevier = ReceiverRegistry.registerNightModeReceiver(getContext(), new ThemeChangeReceiver(this));
        EventBus.getDefault().register(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The receiver is removed before the base detach and the EventBus subscription after it.
        ReceiverRegistry.unregisterNightModeReceiver(getContext(), this.mRecevier);
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each of the four lifecycle calls is forwarded only when the adapter implements
     * LifecycleListener; otherwise it does nothing.
     */
    @Override
    public void onPause() {
        if (this.adapter instanceof LifecycleListener) {
            ((LifecycleListener) this.adapter).onPause();
        }
    }

    @Override
    public void onResume() {
        if (this.adapter instanceof LifecycleListener) {
            ((LifecycleListener) this.adapter).onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (this.adapter instanceof LifecycleListener) {
            ((LifecycleListener) this.adapter).onDestroy();
        }
    }

    @Override
    public void onHidden() {
        if (this.adapter instanceof LifecycleListener) {
            ((LifecycleListener) this.adapter).onHidden();
        }
    }
}
