/*
 * Hosts a NewsListView page. onCreateView wires the view's refresh, fetch-complete and
 * search-error callbacks to small listener classes that call back into this fragment, then
 * loadArguments configures the view from the fragment arguments. Fetch start and end go to the
 * activity when it implements FetchContentListener, otherwise to a no-op listener. Between onStart
 * and onStop the fragment listens on its cached Channel and redraws on the main thread when it
 * changes. On channel -999 it may show a big-picture prompt dialog, and on pause and before
 * refresh it reports viewing data.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.widgets.dialog.BigPicPromptDialog;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class NewsListFragment extends BaseNewsListFragment<NewsListView> implements Channel.ChannelListener {
    public interface FetchContentListener {
        void beforeFetchContent();

        void afterFetchContent();
    }

    /**
     * Kept so onDetach can put the no-op listener back; listener is only ever assigned this or a
     * FetchContentListener activity, so it is never null.
     */
    private final FetchContentListener defaultListener = new NoOpFetchContentListener(this);
    FetchContentListener listener = defaultListener;
    private Channel channel;
    private ChannelGroup3 group;
    private boolean visibleToUser;
    /**
     * updateEmptyView reads this before and after building the dialog. volatile makes a write on
     * one thread visible to a read on another.
     */
    private volatile boolean attached = true;

    @Override
    public void onAttach(Activity activity) {
        attached = true;
        super.onAttach(activity);
        // Only an activity implementing FetchContentListener receives fetch start and end calls;
        // any other activity leaves the current listener in place.
        if (activity instanceof FetchContentListener) {
            listener = ((FetchContentListener) activity);
        }
    }

    @Override
    public void onDetach() {
        // Cleared together with the listener reset, so updateEmptyView returns early and later
        // fetch callbacks reach only the no-op listener.
        attached = false;
        listener = defaultListener;
        //解除接口绑定
        setLetUserInputWordListener(null);
        setBeautyDialogListener(null);
        setRecommendedAppDialogListener(null);
        setDataListener(null);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView.setStatusListener(this);
        listView.setSearchMode(loaded);
        listView.setOnkeywordChannelNameListener(scrollListener);
        listView.setOnOwerInfoUpdateListener(dataListener);
        // The activity hears beforeFetchContent here, when the view is first created, and again
        // from RefreshListener before each refresh.
        listener.beforeFetchContent();
        listView.setOnBeforeRefreshListener(new RefreshListener(this));
        listView.setOnFetchCompleteListenerForCustomer(new FetchCompleteListener(this));
        listView.setSearchErrorListener(new SearchErrorListener(this));
        // headerViews may be null; when present, each is added to the inner ListView in order.
        if (headerViews != null) {
            for (View headerView : headerViews) {
                listView.getRefreshableView().addHeaderView(headerView);
            }
        }
        // Runs after every listener is set, because it configures the same list view.
        loadArguments(getArguments());
        return view;
    }

    public void loadArguments(Bundle args) {
        if (args != null) {
            // getInt returns 0 for an absent key, so an absent or zero source_type becomes 1.
            viewType = args.getInt("source_type");
            if (viewType == 0) viewType = 1;
            // Only source types 16 and 26 read a CardHolder from push_meta and hand it to the
            // view.
            if (viewType == 16 || viewType == 26) {
                cardHolder = (CardHolder) args.getSerializable("push_meta");
                listView.setPushMeta(cardHolder);
            }
            channelId3 = args.getString("channelid");
            channelName2 = args.getString("channeltype");

            group = (ChannelGroup3) args.getSerializable("group");
            String groupFromId = args.getString("group_from_id");
            // When no group is passed, it is looked up by group_from_id, which defaults to g181
            // when empty or absent; the lookup can still give null.
            if (TextUtils.isEmpty(groupFromId)) {
                groupFromId = "g181";
            }
            if (null == group) {
                group = UserManager.getInstance().getUserData().getGroupById(groupFromId);
            }
            boolean nestedScrollingEnable = args.getBoolean("nested_scrolling_enabled", false);
            listView.setParams(viewType, args);
            // Copies visibleToUser into the adapter once the view has its params.
            getEmptyMessage();
            setNestedScrolling(nestedScrollingEnable);
            // Video playback is tied to the parent fragment when this fragment is nested,
            // otherwise to the activity.
            if (getParentFragment() != null) {
                VideoPlaybackController.getInstance().setPullToRefresh(getParentFragment(), listView);
            } else {
                VideoPlaybackController.getInstance().setActivityPullToRefresh(getActivity(), listView);
            }

            // Registered here and again in onStart, removed in onStop.
            channel = findChannel(channelId3);
            if (channel != null) {
                channel.setListener(this);
            }
            // Either a group marked not visible or the extra_info flag turns pull-to-refresh off.
            if (group != null && !group.visible) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }

            if (args.getBoolean("extra_info")) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }

        // Runs even when args is null, using whatever channelId3 already holds. On channel -999,
        // when RedDotManager says a dialog is due, the view gets a listener that leads to
        // updateEmptyView.
        if ("-999".equalsIgnoreCase(channelId3)
                && scheduleRetry()) {
            setRecommendedAppDialogListener(new BeautyDialogListener(this));
        }
    }

    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
        getEmptyMessage();
    }

    /**
     * Sets the adapter's hasMore flag to visibleToUser and redraws, but only when the inner list's
     * adapter is a NewsListAdapter; before the view exists, or with any other adapter, it does
     * nothing.
     */
    private void getEmptyMessage() {
        if (getListView() != null && getListView().getAdapter() != null &&
                getListView().getAdapter() instanceof NewsListAdapter) {
            NewsListAdapter adapter = (NewsListAdapter) getListView().getAdapter();
            adapter.setHasMore(visibleToUser);
            adapter.notifyDataSetChanged();
        }
    }

    private static boolean scheduleRetry() {
        return RedDotManager.getInstance().shouldShowDialog();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.news_list_component_listview;
    }


    @Override
    public void onLoadContent() {
        if (null != listView) {
            listView.enableLoadContent();
        }
    }

    @Override
    public void onListViewMovingStatus(int movingStatus) {
        if (null != listView) {
            listView.setListViewMovingStatus(movingStatus);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Registers only on becoming visible; the matching unregister is in onDestroyView, not on
        // becoming hidden.
        if (isVisibleToUser) {
            SearchTracker.getInstance().register(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the picture channel's timing window, which onPause closes and reports.
        if ("picture".equals(channelName2)) {
            pictureStartTime = System.currentTimeMillis();
        }
        listView.refreshLoadingColor();
    }

    private long pictureStartTime = -1;

    @Override
    public void onPause() {
        super.onPause();
        if ("picture".equals(channelName2)) {
            long endTime = System.currentTimeMillis();
            // The cast applies to the sum, and integer division then rounds to the nearest second.
            // Example: 2600 ms gives 3100 / 1000 = 3, and 2400 ms gives 2900 / 1000 = 2.
            int duration = (int) (endTime - pictureStartTime + 500) / 1000;
            Logger.logVerbose("PictureLog", endTime - pictureStartTime + ", duration = " + duration);
            EventReporter.reportDuration(3019, duration);
            // Moving the start to endTime keeps a later report from counting this window again.
            pictureStartTime = endTime;
            PictureLogger.getInstance().flushCount(getActivity());
        }
        // Posted on every pause and again in onStop.
        refreshChannelData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != channel) {
            channel.setListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, which registers the channel listener again after a restart.
        listView.releaseListeners();
        if (null != channel) {
            channel.removeListener(this);
        }
        refreshChannelData();
    }

    @Override
    public void onDestroyView() {
        SearchTracker.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Posts a FlagEvent with the first flag set on the default EventBus; its subscribers decide
     * what to refresh.
     */
    private static void refreshChannelData() {

        EventBus.getDefault().post(FlagEvent.create()
                .setFirstFlag(true));
    }

    @Override
    public void setLoaded(boolean loaded) {
        super.setLoaded(loaded);
        if (null != listView) {
            // Uses the field this.loaded after super.setLoaded has run, as onCreateView does.
            listView.setSearchMode(this.loaded);
        }
    }

    @Override
    public void onRefresh(boolean scrollToTop) {
        listView.setEditorTopicIfNeed();
        listView.refreshFromTop(scrollToTop);
    }

    @Override
    public void applyToolbarPadding() {
        listView.reloadData();
    }

    @Override
    protected void releaseResources() {
        // Reports which image cards lie above the last reached position. Starting from that
        // position, or from the last visible one when none is recorded, it walks back to 0. It
        // collects each ImageCard's docId into a set, so duplicates collapse, and takes the
        // channel id of the first one met. When no ImageCard is found, nothing is reported and the
        // position is not reset.
        if (null != listView) {
            ListView lv = listView.getRefreshableView();
            if (null != lv) {
                int start = listView.getLastReachedPosition();
                if (start < 0) {
                    // NOT called from onScrollStateChanged
                    start = lv.getLastVisiblePosition();
                }
                // Clamps start to the last adapter index. Example: a position of 12 with 10 items
                // gives 9. With 0 items start ends at -1 and the loop below is skipped.
                while (start >= lv.getAdapter().getCount()) {
                    --start;
                }

                String channelId = null;
                Set<String> docids = new HashSet<String>();
                for (int i = start; i >= 0; --i) {
                    Object obj = lv.getAdapter().getItem(i);
                    if (obj instanceof CardItem) {
                        CardItem item = (CardItem) obj;
                        if (item.card instanceof ImageCard) {
                            ImageCard ic = ((ImageCard) item.card);
                            if (channelId == null) {
                                channelId = ic.channelId;
                            }
                            docids.add(ic.docId);
                        }
                    }
                }
                if (channelId != null) {
                    ActionTracker tracker = new ActionTracker(null);
                    tracker.reportBrowserChannel(channelId, docids);
                    tracker.dispatch();
                    listView.resetLastReachedPosition();
                }
            }
        }
    }

    @Override
    public void onChanged() {
        // Posts a runnable so refreshViews runs on the main thread, whichever thread calls
        // onChanged.
        ThreadUtils.postToMain(new RefreshRunnable(this));
    }

    private static Channel findChannel(String id) {
        // A null or empty id gives null without touching the channel cache.
        return TextUtils.isEmpty(id) ? null : ChannelManager.getInstance().getChannelFromCache(id);
    }

    /** True for the recommended channel's page, as NaviPagerAdapter marks it. */
    private boolean recommendChannel = false;

    public void setRecommendChannel(boolean recommendChannel) {
        this.recommendChannel = recommendChannel;
    }

    public void setLocationListener(NewsListView.LocationSwitchListener listener) {
        if (null != listView) {
            listView.setOnLocationSwitchedListener(listener);
        }
    }

    /**
     * These setters do nothing until listView exists, so a listener passed before onCreateView is
     * not kept.
     */
    public void setLetUserInputWordListener(NewsListView.DialogShowListener dialogShowListener) {
        if (null != listView) {
            listView.setOnLetUserInputWordToSearchListener(dialogShowListener);
        }
    }

    public void setBeautyDialogListener(NewsListView.DialogShowListener dialogShowListener) {
        if (null != listView) {
            listView.setShowBeautyDlgListener(dialogShowListener);
        }
    }

    public void setRecommendedAppDialogListener(NewsListView.DialogShowListener dialogShowListener) {
        if (null != listView) {
            listView.setShowRecommendedAppDlgListener(dialogShowListener);
        }
    }

    /**
     * Shows the big-picture prompt dialog only when all of these hold: the fragment is attached,
     * the channel id is -999, PopupTips allows the interest hint, the application can show a
     * dialog, and RedDotManager says one is due. The dialog data must also resolve and the
     * homepage big image bitmap must be loaded. Any failed check returns without showing anything.
     */
    final void updateEmptyView() {
        if (!attached
                || !"-999".equalsIgnoreCase(channelId3)
                || !PopupTips.getInstance().shouldShowInterestHint()
                || !HipuApplication.getInstance().canShowDialog()
                || !RedDotManager.getInstance().shouldShowDialog()) {
            return;
        }
        NavTarget dlgData = RedDotManager.getInstance().getDialogData();
        if (dlgData == null || !dlgData.resolve()) {
            return;
        }
        Bitmap bmBigImg = BubbleManager.getInstance().getBitmap(BubbleManager.BubbleType.BigImageForHomepage);
        if (bmBigImg == null) {
            return;
        }
        BigPicPromptDialog beautyDlg = new BigPicPromptDialog.Builder().setCallback(new BigPicDialogListener(this, dlgData))
                .setBitmap(bmBigImg).setText(dlgData.extra).build(getActivity());
        // Checked again after the dialog is built, just before it is shown.
        if (!attached) {
            return;
        }
        beautyDlg.setCanceledOnTouchOutside(false);
        beautyDlg.show();
        { // 日志
            ContentValues values = new ContentValues();
            values.put("action", "show");
            // The host activity must implement PageEnumSource for this cast.
            EventReporter.reportEvent(3042,
                    ((PageEnumSource) getActivity()).getPageEnumId(), (NewsItem2) null, (String) null, values);
            AnalyticsHelper.trackEventPair(getActivity(), "showBeautyDlg", "action", "show");
        }
        // Reached only after the dialog has been shown and reported.
        RedDotManager.getInstance().onDialogShown();
    }

    @Override
    public void setEmptyState(boolean empty) {
        // getString below needs the fragment to be added and not detached.
        if (!isAdded() || isDetached()) {
            return;
        }
        super.setEmptyState(empty);
        // For source types 9 and 16 an empty list is hidden and the empty view's empty_tip shows
        // the empty_push_list text.
        if ((viewType == 9 || viewType == 16) && empty) {
            listView.getRefreshableView().setVisibility(View.GONE);
            TextView textView = (TextView) listView.getRefreshableView().getEmptyView().findViewById(R.id.empty_tip);
            textView.setText(getString(R.string.empty_push_list));
        }
    }
}
