/*
 * Fragment that shows app groups in a three-column grid, with a toolbar button for edit mode.
 * onCreateView registers with EventBus, builds the toolbar and views, starts an AppListRequest
 * whose AppLoadListener fills the adapter, and reports a page view. The status field drives a
 * small mode switch: the toolbar button and the back key move between normal and edit, and each
 * change is pushed to the adapter. AppItems posted on the EventBus are added to the grid on the
 * main thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppManageFragment extends ChannelFragment implements BackPressHandler {

    private View rootView;
    private RecyclerView recyclerView;
    ProgressBar progressBar;
    View emptyView;

    AppManageAdapter adapter;

    private int pageType;
    private TextView rightButton;

    FrameLayout toolbarContainer;
    FrameLayout baseToolbarContainer;

    private BroadcastReceiver networkReceiver;
    ManageStatus status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus rejects a second register of the same subscriber, and onCreateView can run
        // again for this instance while it is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // rootView must exist before the toolbar and views are looked up. readArguments must run
        // before initViews, because the adapter is built with pageType.
        rootView = createContentView(inflater, container, R.layout.fragment_app_manage);
        setupToolbar();
        readArguments(getArguments());
        initViews(savedInstanceState);
        setupDebugSwitch();
        // Loading starts only after initViews, because the listener writes to progressBar,
        // emptyView and adapter.
        loadAppList();
        EventReporter.reportPageView(pageType, (ContentValues) null);
        return rootView;
    }

    @Override
    protected int getToolbarLayoutRes() {
        return com.wellatro.ad.R.layout.toolbar_common_layout;
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves any non-normal mode and consumes the key. Only in normal mode does it
        // try the home tab, or return false so the host handles it.
        if (status != ManageStatus.STATUS_NORMAL) {
            setStatus(ManageStatus.STATUS_NORMAL);
            return true;
        }
        if (getActivity() instanceof NavibarHomeActivity) {
            NavibarHomeActivity activity = (NavibarHomeActivity) getActivity();
            return activity.switchTabToHome();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregisters the receiver that initViews registered once.
        ReceiverRegistry.unregisterNightModeReceiver(getActivity(), networkReceiver);
        super.onDestroy();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(com.wellatro.ad.R.id.toolbar);
        // Clearing both the navigation icon and its handler leaves the toolbar without an up
        // button.
        toolbar.setNavigationOnClickListener(null);
        toolbar.setNavigationIcon(null);
        ((TextView)rootView.findViewById(com.wellatro.ad.R.id.title_view)).setText(getResources().getString(R.string.app_center_text2));
        rightButton = (TextView) rootView.findViewById(com.wellatro.ad.R.id.right_button);
        rightButton.setOnClickListener(new ToolbarEditClickListener(this));
    }

    private void readArguments(Bundle args) {
        // The arguments bundle is ignored, and the page type is fixed.
        pageType = 66;
    }

    private void initViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_appmanage);
        adapter = new AppManageAdapter(getActivity(), R.layout.item_app_manage, pageType);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pgbar_app_manage);
        emptyView = rootView.findViewById(R.id.empty_app_manage);

        toolbarContainer = (FrameLayout) rootView.findViewById(com.wellatro.ad.R.id.toolbar_container);
        baseToolbarContainer = (FrameLayout) rootView.findViewById(com.wellatro.ad.R.id.base_toolbar_container);

        // The null check keeps the receiver registered once per fragment instance, even if the
        // view is recreated.
        if (networkReceiver == null) {
            networkReceiver = ReceiverRegistry.registerNightModeReceiver(getActivity(),
                    new NetworkChangeReceiver(this));
        }
        TextView emptyTipView = (TextView) rootView.findViewById(R.id.empty_tip);
        emptyTipView.setText(getResources().getString(R.string.network_error_not_commit));
        StatusBarUtil.adjustStatusBar(getActivity(), toolbarContainer, baseToolbarContainer);
        // On first creation status is still null, so this call gets past the equality check and
        // pushes normal mode to the new adapter and button label.
        setStatus(ManageStatus.STATUS_NORMAL);
    }

    private void setupDebugSwitch() {
        final TextView debug = (TextView) rootView.findViewById(com.wellatro.ad.R.id.debug);
        // The debug switch appears only when the test UI is enabled. Otherwise it is hidden and
        // not clickable.
        if (CommonBusinessModule.getInstance().isTestUiEnabled()) {
            debug.setVisibility(View.VISIBLE);
            debug.setOnClickListener(new DebugSwitchClickListener(this, debug));
        } else {
            debug.setVisibility(View.GONE);
            debug.setClickable(false);
        }
    }

    private void loadAppList() {
        // Before each request the progress bar is shown and the empty view is cleared. The
        // listener hides progress once the request finishes.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        AppLoadListener l = new AppLoadListener(this);
        new AppListRequest(l).execute();
    }

    /**
     * Runs on the main thread for each AppItem posted on the default EventBus. The item goes in
     * just before the addition tile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewGroup(AppItem group) {
        adapter.addItem(group);
    }

    public enum ManageStatus {STATUS_NORMAL, STATUS_EDIT, STATUS_SORT}

    void setStatus(ManageStatus newStatus) {
        // A request for the current mode does nothing. As a result, the "edit" report below is
        // sent once per entry into edit mode.
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        switch (status) {
            case STATUS_NORMAL:
                showNormalMode();
                break;
            case STATUS_EDIT:
                showEditMode();
                break;
            case STATUS_SORT:
                showSortMode();
                break;
            default:
                showNormalMode();
                break;
        }
    }

    private void showNormalMode() {
        rightButton.setText(getResources().getString(R.string.edit_channel));
        adapter.setStatus(ManageStatus.STATUS_NORMAL);
    }

    private void showEditMode() {
        rightButton.setText(getResources().getString(R.string.finish_edit_channel));
        adapter.setStatus(ManageStatus.STATUS_EDIT);
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(pageType)
                .setActionId("edit")
                .setCard(Card.cardUnknown)
                .send();
    }

    private void showSortMode() {
    }

    /**
     * Each group becomes a NORMAL item whose red dot comes from RedDotManager. One ADDITION item
     * with an empty group is appended last. For example, three groups give four items, and the
     * fourth is the add tile.
     */
    List<AppItem> buildItems(List<ChannelGroup3> contents) {
        List<AppItem> items = new ArrayList<>();
        for (ChannelGroup3 group : contents) {
            AppItem item = new AppItem(group, AppItem.ItemType.NORMAL);
            item.redDot = RedDotManager.getInstance().hasRedDot(group) ? 1 : 0;
            items.add(item);
        }
        // 添加加号
        items.add(new AppItem(new ChannelGroup3(), AppItem.ItemType.ADDITION,
                RedDotManager.getInstance().hasAddRedDot() ? 1 : 0));
        return items;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells a host activity that implements FragmentSelectionListener that this fragment is
        // selected, each time the fragment resumes.
        if (getActivity() instanceof FragmentSelectionListener) {
            ((FragmentSelectionListener) getActivity()).setSelectedFragment(this);
        }
    }
}
