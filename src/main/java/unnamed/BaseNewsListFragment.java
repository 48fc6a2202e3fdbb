/*
 * Abstract channel fragment that hosts a pull-to-refresh list together with a loading view and a
 * swappable empty view inside one frame container. onCreateView inflates a shell layout and puts
 * the subclass's list layout into its ViewStub. reloadContent runs only once the fragment is both
 * resumed and visible to the user, whichever happens last; it rebuilds the empty view, then either
 * forces a refresh or asks a NewsListView to check auto refresh. The list reports back through
 * setLoadingState and setEmptyState, which swap the loading, empty and list views according to
 * viewType, an uncertain-city channel or a search-result host. onDestroyView cancels the retry
 * loop and saves channel data on a daemon thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.newslist.RecommendChannelListView;
import com.wellatro.news.ui.search.RecommendWordUI;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.ui.settings.ResetCityActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础频道Fragment类
 */
public abstract class BaseNewsListFragment <V extends PullToRefreshBase> extends ChannelFragment implements NewsListView.StatusListener, ListControlCallback {
    /**
     * Channel id that drives several branches: "-999" enables the repeating retry in scheduleRetry
     * and saves best news, "-998" saves hot news, and any other id saves that channel's list once
     * it is cached and loaded.
     */
    protected  String channelId3;
    protected  String channelName2;
    /**
     * Null until onCreateView inflates the ViewStub, so callers such as setNestedScrolling check
     * for null first.
     */
    protected V listView;
    protected boolean loaded;
    /**
     * Created lazily by addHeaderView2 on the first add.
     */
    protected List<View> headerViews;
    protected RecommendChannelListView recommendChannelList;
    protected String keyword;
    NewsListView.KeywordChannelNameListener scrollListener;
    NewsListView.OwnerInfoUpdateListener dataListener;
    private FrameLayout fragmentContainer;
    private SimpleLoadingDialog loadingDialog;
    /**
     * Rebuilt by updateEmptyView on every reload and added to fragmentContainer; while it is null,
     * setEmptyState changes no views.
     */
    View emptyView = null;
    /**
     * Assigned only when the standard empty layout is inflated; the uncertain-city layout leaves
     * the earlier value in place.
     */
    RecommendWordUI recommendWordView = null;
    ImageView emptyImage = null;
    TextView emptyText = null;
    TextView headerTipView = null;

    /**
     * Called from onDestroyView, and only after markPendingDestroy has been called.
     */
    protected abstract void releaseResources();
    /**
     * Layout placed into the ViewStub; its root must be a V because onCreateView casts it without
     * a check.
     */
    protected abstract int getLayoutResource();
    @Override
    public abstract void onRefresh(boolean autoRefresh);
    /**
     * Told updateState(0, empty) on every setEmptyState call while the fragment is attached, even
     * for the viewType values that skip the empty view.
     */
    StateUpdater stateListener = null;
    private View loadingView = null;
    /**
     * Non-null once scheduleRetry has started its loop; the null check there keeps at most one
     * repeating task per fragment.
     */
    private Runnable retryTask;
    /**
     * Selects the empty-view behaviour: 9, 16 and 32 skip setEmptyState's view handling, 24 skips
     * the click and text setup, and 1, 2, 4, 5 and 14 have their own branches.
     */
    int viewType = 0;
    CardHolder cardHolder = null;
    /**
     * Read and cleared by getEmptyMessage, and also cleared whenever updateEmptyView drops the old
     * empty view.
     */
    protected boolean hasNoResult = false;
    /**
     * True while the search recommendation empty state is showing; updateEmptyView then keeps the
     * current empty view instead of replacing it.
     */
    private boolean searchEmptyShown = false;
    /**
     * Starts as true so a fragment that never receives a visibility hint still reloads on its
     * first onResume.
     */
    private boolean userVisible = true;
    private boolean resumed = false;
    /**
     * Keyword sent with the recommendation request when a search returns nothing.
     */
    public void setKeyword(String kw){
        keyword = kw;
    }
    public void setOnDoneListener(StateUpdater l){
        stateListener = l;
    }
    /**
     * The only call in this class passes state 0 with the Boolean empty flag as obj.
     */
    public interface StateUpdater{
        public void updateState(int state, Object obj);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.sourceName = "uiNewsList";
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.news_list_fragment_layout, container, false);
        loadingView = view.findViewById(R.id.loading_view_shimmer);
        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
        headerTipView = (TextView) view.findViewById(R.id.headerTips);
        ViewStub stub = (ViewStub) view.findViewById(R.id.listStub);
        // Must be set before inflate(), because the stub replaces itself with the inflated view
        // and cannot be inflated again.
        stub.setLayoutResource(getLayoutResource());
        listView = (V) stub.inflate();
        return view;
    }


    /**
     * Paired with onResume: either callback can be the one that triggers reloadContent, depending
     * on which condition becomes true last.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (resumed && isVisibleToUser) reloadContent();
    }
    /**
     * The timer key includes hashCode so that several list fragments alive at once keep separate
     * timings.
     */
    protected void reloadContent() {
        PerfMonitor.start("list_fragment_onResume" + this.hashCode());
        updateEmptyView();
        // A forced reload shows the loading view, refreshes without auto-refresh, and then clears
        // the flag so that it happens only once.
        if (needsReload) {
            // 尝试重新加载
            loadingView.setVisibility(View.VISIBLE);
            onRefresh(false);
            needsReload = false;
        } else {
            // Without a forced reload, only a NewsListView gets the chance to decide on its own
            // refresh; other list types do nothing here.
            if (listView instanceof NewsListView) {
                NewsListView newsListView = (NewsListView) listView;
                newsListView.checkAutoRefresh();
            }
        }
        PerfMonitor.stop("list_fragment_onResume" + this.hashCode());
    }



    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (userVisible) reloadContent();
    }
    //设置加载状态，主要是loadingview的显示与隐藏
    @Override
    public void setLoadingState(boolean loading) {
        if (loadingView != null) {
            if (loading) {
                if (!uncertainLocation) {
                    loadingView.setVisibility(View.VISIBLE); // loading页面显示
                    //在loadingview显示之后，隐藏了 emptyview
                    if (emptyView != null && emptyView.getVisibility() != View.GONE) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
   /**
    * Set by markPendingDestroy so that releaseResources runs on the next onDestroyView, and then
    * reset.
    */
   private boolean pendingDestroy;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pendingDestroy) {
            releaseResources();
            pendingDestroy = false;
        }
        if (retryTask != null)
            ThreadUtils.removeFromDaemon(retryTask);
        ThreadUtils.postToDaemonForContext(getContext(), new Runnable() {
            @Override
            public void run() {
                refreshChannelData();
            }
        });
    }
    @Override
    public void setEmptyState(boolean empty) {
        // Late callbacks after detach are dropped before they reach the listener or any view.
        if (this.isDetached()) // not attached anymore
            return;
        if (stateListener != null)
            stateListener.updateState(0, empty);
        // These view types only forward the state to stateListener and leave their views
        // unchanged.
        if (viewType == 9 || viewType == 16 || viewType == 32) {
            return;
        }
        if (emptyView != null) {
            if (empty) {
                listView.setVisibility(View.GONE);
                searchEmptyShown = false;
                // The recommendation path runs only in a SearchResultPageActivity that is not
                // finishing, and only for viewType 4 or 1.
                if (recommendWordView != null && this.getContext() instanceof SearchResultPageActivity && !((SearchResultPageActivity) this.getContext()).isFinishing()) {
                    if (viewType == 4 || viewType == 1) {
                        searchEmptyShown = true;
                        final TextView btnDiscovery = (TextView) emptyView.findViewById(R.id.btnDiscorvery);
                        final TextView txtRecommendHint = (TextView) emptyView.findViewById(R.id.txtRecommendHint);
                        final TextView txtEmpty = (TextView) emptyView.findViewById(R.id.txtEmpty);
                        final ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.imgEmpty);
                        // The request is asynchronous; the four child views are hidden right after
                        // it starts, and onResult later reveals either the recommendations or the
                        // fallback text.
                        recommendWordView.requestRecommend(getChannelId(), keyword, new RecommendWordUI.RecommendWordListener() {
                            @Override
                            public void onResult(List<Channel> channels) {
                                // At least two channels are needed to show recommendations; a
                                // result of one channel, or none, falls back to the plain empty
                                // text.
                                if (channels != null && !channels.isEmpty() && channels.size() >= 2) {
                                    txtEmpty.setVisibility(View.INVISIBLE);
                                    imgEmpty.setVisibility(View.INVISIBLE);
                                    recommendWordView.setData(channels, false, getEmptyMessage(), channelClickListener);
                                    recommendWordView.setVisibility(View.VISIBLE);
                                    new ActionReporter.ActionBuilder(ActionMethod.A_ViewSearchNoresult).send();
                                } else {
                                    txtEmpty.setText(R.string.empty_related_chn_news);
                                    txtEmpty.setVisibility(View.VISIBLE);
                                    imgEmpty.setVisibility(View.VISIBLE);
                                    recommendWordView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onLoaded(boolean visible) {
                                // Shows the loading animation inside the empty view while the
                                // recommendation request is in progress.
                                View view = emptyView.findViewById(com.wellatro.ad.R.id.loadingAnimation);
                                if (visible)
                                    view.setVisibility(View.VISIBLE);
                                else
                                    view.setVisibility(View.GONE);
                            }
                        });
                        btnDiscovery.setVisibility(View.GONE);
                        txtRecommendHint.setVisibility(View.GONE);
                        txtEmpty.setVisibility(View.GONE);
                        imgEmpty.setVisibility(View.GONE);
                    }
                }
                emptyView.setVisibility(View.VISIBLE);
                // The tag is set by updateEmptyView for the uncertain-city layout, so the
                // location-prompt view is reported each time it is shown.
                if ("uncertain_location".equals(emptyView.getTag())) {
                    new ActionReporter.ActionBuilder(ActionMethod.A_ViewSelectLocalchannel).setPage(Page.PageSelectLocalchannel).setActionId("GetIP").send();
                }
            } else {
                // When data arrives, the retry loop starts (it only takes effect for channel
                // "-999") and the list replaces the empty view.
                scheduleRetry();
                searchEmptyShown = false;
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses hasNoResult once: the first call after it is set returns the restricted-result message
     * and clears the flag, so later calls return the default hint.
     */
    private String getEmptyMessage() {
        String message;
        if (hasNoResult) {
            hasNoResult = false;
            message = "根据相关规定，结果暂不予显示";
        } else {
            message = "找不到相关内容，看看热门搜索";
        }
        return message;
    }

    /**
     * The first run is posted at once; each run then reposts itself with a 300000 ms (300 s)
     * delay, and the loop continues until onDestroyView removes it.
     */
    private void scheduleRetry() {
        // 定时重试，每次刷新后300秒再次执行
        if ("-999".equals(channelId3) && retryTask == null) {
            retryTask = new Runnable() {
                @Override
                public void run() {
                    refreshChannelData();
                    ThreadUtils.postToDaemonDelayed(this, 300000L);
                }
            };
            ThreadUtils.postToDaemonForContext(getContext(), retryTask);
        }
    }
    @Override
    public String getChannelId() {
        return channelId3;
    }
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Only collects views into headerViews; nothing in this method attaches them to the list.
     */
    public void addHeaderView2(View view){
        if(headerViews == null)
            headerViews = new ArrayList<View>();
        headerViews.add(view);
    }

    /**
     * Does nothing when no channel id is set; for an ordinary channel it saves only when the
     * channel is cached, already loaded and user data exists.
     */
    private void refreshChannelData(){
        if(channelId3 != null) {
            if(channelId3.equals("-999")){
                GlobalDataCache.getInstance().saveBestNews();
            }
            else if(channelId3.equals("-998")){
                GlobalDataCache.getInstance().saveHotNews();
            }
            else {
                Channel channel = ChannelManager.getInstance().getChannelFromCache(channelId3);
                if(channel != null && channel.loaded && GlobalDataCache.getInstance().getUserData() != null)
                    ChannelStorage.saveChannelList(channel.channelId, false);
            }
        }
    }

    public void setScrollListener(NewsListView.KeywordChannelNameListener scrollListener){
        this.scrollListener = scrollListener;
    }
    public void setDataListener(NewsListView.OwnerInfoUpdateListener dataListener){
        this.dataListener = dataListener;
    }
    public void markPendingDestroy() {
        pendingDestroy = true;
    }

    /**
     * Click handler for recommended channels; the clicked view's tag must hold a Channel,
     * otherwise the click is ignored.
     */
    View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (v.getTag() == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Channel channel = (Channel) v.getTag();
            int card;
            // Card 202 is reported for a channel that has an id and 203 for one without (a keyword
            // entry).
            if (!TextUtils.isEmpty(channel.channelId)) {
                card = 202;
            } else {
                card = 203;
            }
            NewsItem2 item = new NewsItem2();
            item.groupId = channelId;
            item.groupFromId = channelName;
            String actionId;
            // Action id check order: a media channel comes first, then a keyword when there is no
            // channel id, otherwise a channel.
            if (Channel.isMediaChannel(channel)) {
                actionId = "search_from_wemedia";
            } else if (channel == null || TextUtils.isEmpty(channel.channelId)) {
                actionId = "search_from_keyword";
            } else {
                actionId = "search_from_channel";
            }
            new ActionReporter.ActionBuilder(ActionMethod.QUERY_WORD)
                    .setPage(Page.PageContentList).setCard(card).setWord(TextUtils.isEmpty(channel.name) ? "" : channel.name)
                    .setActionId(actionId)
                    .setChannelId(TextUtils.isEmpty(channel.channelId) ? "" :
                            channel.channelId).setChannelName(TextUtils.isEmpty(channel.name) ? "" : channel.name)
                    .setChannelFromId(TextUtils.isEmpty(channel.fromId) ? "" : channel.fromId)
                    .setGroupFromId(TextUtils.isEmpty(item.groupFromId) ? "" : item.groupFromId)
                    .setGroupId(TextUtils.isEmpty(item.groupFromId) ? "" : item.groupFromId).send();
            AnalyticsHelper.trackEvent(v.getContext(), "clickChannel");
            SearchHistoryHelper.addToHistory(channel, 1);
            // Opens the chosen channel and finishes the current activity, so the search page does
            // not remain underneath.
            SearchHistoryHelper.openChannel(channel, true, getActivity(), "hot", null);
            getActivity().finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Replaces the empty view to match the current channel, except while the search empty state is
     * showing in a ContentListActivity that is not finishing.
     */
    private void updateEmptyView() {
        if (emptyView != null) {
            if (getContext() instanceof ContentListActivity && !((ContentListActivity) getContext()).isFinishing() && (viewType == 4 || viewType == 1) && searchEmptyShown) {
                return; // 空白页时不更新
            }
            fragmentContainer.removeView(emptyView);
            emptyView = null;
            hasNoResult = false;
        }
        Channel channel = null;
        if (channelId3 != null) {
            channel = ChannelManager.getInstance().getChannelFromCache(channelId3);
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // 首先检测是否有不确定城市
        uncertainLocation = false;
        if (isUncertainCity(channel)) {
            uncertainLocation = true;
            emptyView = inflater.inflate(R.layout.news_list_uncetain_city, fragmentContainer, false);
            final Account2 account = GlobalDataCache.getInstance().getAccount();
            final String name = channel.name;
            final String channelId = channel.channelId;
            emptyView.findViewById(R.id.select_manual).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ResetCityActivity.launch(getActivity(), name, channelId);
                    new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.PageSelectLocalchannel).setActionId("Select").send();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            final View confirmView = emptyView.findViewById(R.id.confirm);
            TextView city = (TextView) emptyView.findViewById(R.id.city);

            TextView hint = (TextView) emptyView.findViewById(com.wellatro.ad.R.id.hint);

            // An empty tipText means no location could be found from the IP: the confirm button
            // and city are hidden and only the hint is shown.
            if (TextUtils.isEmpty(account.tipText)) {  // 无ip， 无法定位
                confirmView.setVisibility(View.GONE);
                city.setVisibility(View.GONE);
                hint.setText(getContext().getString(R.string.has_no_ip_location));
            } else {
                // Confirming uses the suggested city from the account to reset this channel.
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        resetChannelCity(account.tipText, channelId, account.hintText);
                        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(Page.PageSelectLocalchannel).setActionId("ok").send();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                city.setVisibility(View.VISIBLE);
                city.setText(account.tipText);
                hint.setText(getContext().getString(R.string.current_location));
            }
            // Read by setEmptyState to report when this prompt is shown.
            emptyView.setTag("uncertain_location");
        }

        // The standard empty layout is used only when the uncertain-city layout was not inflated
        // above.
        if (emptyView == null) {
            emptyView = inflater.inflate(R.layout.news_list_empty_view, fragmentContainer, false);
            recommendWordView = (RecommendWordUI) emptyView.findViewById(R.id.recommendUi);
            recommendWordView.setVisibility(View.GONE);
        }
        fragmentContainer.addView(emptyView);
        // Added hidden; setEmptyState decides later whether to show it.
        emptyView.setVisibility(View.GONE);//初始化emptyview 隐藏
        emptyImage = (ImageView) emptyView.findViewById(R.id.imgEmpty);
        emptyText = (TextView) emptyView.findViewById(R.id.txtEmpty);

        // The city prompt is shown at once and loading is hidden, whatever state the list data is
        // in.
        if (uncertainLocation) {
            setEmptyState(true);
            loadingView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            TextView btnDiscovery = null, txtRecommendHint = null;
            // These lookups happen only for viewType 4, and the later viewType 4 branches depend
            // on them being non-null.
            if (viewType == 4) {
                btnDiscovery = (TextView) emptyView.findViewById(R.id.btnDiscorvery);
                txtRecommendHint = (TextView) emptyView.findViewById(R.id.txtRecommendHint);
                recommendChannelList = (RecommendChannelListView) emptyView.findViewById(R.id.recommendList);
            }
            // for empty state
            if (viewType == 5 || viewType == 1 || viewType == 2) {
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        applyToolbarPadding();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else if (viewType == 4) {
                btnDiscovery.setVisibility(View.GONE);
            } else if (viewType == 24) {
                return;
            } else {
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        SearchChannelActivity.launchSearchActivity(getActivity(), null, "listEmptyTip", getChannelId(), null, false, 1, viewType);
                        Activity activity = getActivity();
                        // The home activity stays open when search is launched; any other host is
                        // finished.
                        if (activity != null && !(activity instanceof NavibarHomeActivity)) {
                            activity.finish();
                        }
                        ContentValues values = new ContentValues();
                        values.put("actionSrc", "listEmptyTip");
                        values.put("groupId", channelId);
                        values.put("groupFromId", channelName);
                        AnalyticsHelper.trackEvent(getActivity(), "triggleSearch");
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            // Empty text for 14 and for 5/1/2; viewType 4 instead hides its discovery, hint and
            // recommendation views.
            if (viewType == 14) {
                if (emptyText != null)
                    emptyText.setText(R.string.empty_push_message);
            } else if (viewType == 5 || viewType == 1 || viewType == 2) {
                if (emptyText != null) {
                    emptyText.setText(R.string.empty_news_list);
                }
            } else if (viewType == 4) {
                btnDiscovery.setVisibility(View.GONE);
                txtRecommendHint.setVisibility(View.GONE);
                recommendChannelList.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Matches by a fixed fromId compared case-insensitively and the literal name "本地"; a null
     * channel never matches.
     */
    private boolean isUncertainCity(Channel channel) {
        return channel != null && "l25102".equalsIgnoreCase(channel.fromId) && "本地".equalsIgnoreCase(channel.name);
    }

    private boolean uncertainLocation = false;
    /**
     * Starts the city request and then shows the loading dialog; the callback dismisses the dialog
     * on both success and failure, and ignores the result once the fragment is detached or no
     * longer added.
     */
    private void resetChannelCity(final String name, final String channelName, final String channelId){
        CityRequest resetRequest = new CityRequest(new TaskListener(){
            @Override
            public void onTaskFinished(Task task){
                if(BaseNewsListFragment.this.isDetached() || !BaseNewsListFragment.this.isAdded())
                    return;
                CityRequest request = (CityRequest)task;
                if(request.getResponse().isSuccess()){
                    dismissLoadingDialog();
                    // Uses the inherited channelName field through the explicit this qualifier,
                    // not the parameter of the same name.
                    ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().getChannelGroup(BaseNewsListFragment.this.channelName);
                    List<Channel> channels = group != null ? group.channels : null;
                    // If the group or its channel list is missing, nothing is updated and no
                    // success is reported or navigated to.
                    if(channels != null){
                        for(int i = 0; i < channels.size(); i++){
                            Channel c = channels.get(i);
                            // Only the channel whose id equals channelId3 is renamed and its items
                            // cleared; the loop stops at the first match.
                            if(c.channelId.equals(channelId3)){
                                c.name = name;
                                c.fromId = channelId;
                                c.items.clear();
                                c.updateTime = 2;
                                // Runs after fromId has been reassigned, so it deletes storage
                                // under the new value.
                                ChannelStorage.deleteChannelList(c.fromId);
                                //频道修改成功
                                ChannelManager.getInstance().dispatchGroupChanged(0, group);
                                ChannelManager.getInstance().ensureGroupsLoaded(false);
                                break;
                            }
                        }
                        new ActionReporter.ActionBuilder(ActionMethod.A_resetCitySuccess).send();
                        NavibarHomeActivity.launchToChannel(getActivity(), channelId3, true);
                        AnalyticsHelper.trackEvent(getContext(), "resetCitySuccess");
                    }
                }
                else{
                    dismissLoadingDialog();
                    AnalyticsHelper.trackEvent(getContext(), "resetCityFailed");
                    if(BaseNewsListFragment.this.isAdded()) {
                        ToastUtil.show(BaseNewsListFragment.this.getString(R.string.network_error), false);
                    }
                }

            }

            @Override
            public void onCancel() {

            }
        });
        resetRequest.requestCityWithId(channelName, name, channelId, false);
        resetRequest.execute();
        showLoadingDialog();
    }
    /**
     * Any previous dialog is dismissed first, so at most one loading dialog is tracked.
     */
    private void showLoadingDialog() {
        dismissLoadingDialog();
        loadingDialog = new SimpleLoadingDialog(getContext(), com.wellatro.ad.R.style.SimpleDialog);
        loadingDialog.show();
    }

    /**
     * Nulls the reference after dismissing, so repeated calls do nothing.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    public abstract void applyToolbarPadding();
    /**
     * Applies to the inner refreshable view; before onCreateView it does nothing.
     */
    public void setNestedScrolling(boolean enabled) {
        if (listView != null) {
            View view = listView.getRefreshableView();
            if (view != null) ViewCompat.setNestedScrollingEnabled(view, enabled);
        }
    }

    public V getListView() {
        return listView;
    }

    public FrameLayout getFragmentContainer() {
        return fragmentContainer;
    }

    /**
     * When true, the next reloadContent forces a refresh and then clears the flag.
     */
    private boolean needsReload = false;

}
