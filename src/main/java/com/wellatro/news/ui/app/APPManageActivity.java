package com.wellatro.news.ui.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppItem;
import unnamed.AppListLoadListener;
import unnamed.AppListRequest;
import unnamed.AppManageAdapter;
import unnamed.AppManageRefreshReceiver;
import unnamed.ChannelGroup3;
import unnamed.ChannelManager;
import unnamed.CommonBusinessModule;
import unnamed.ManageModeClickListener;
import unnamed.ReceiverRegistry;
import unnamed.RedDotManager;

/**
 * The app groups page as a screen of its own: the reader's app groups in a grid of three, with
 * the cell that adds one last; the list comes from the server. An added group (its AppItem on the
 * event bus) joins the grid, and a group the reader no longer has leaves it.
 */
public class APPManageActivity extends HipuBaseAppCompatActivity implements ChannelManager.GroupListChangeListener {
    private static final int PAGE_TYPE = 66;
    private ProgressBar progressBar;
    private View emptyView;
    private AppManageAdapter adapter;
    private FrameLayout toolbarContainer;
    private FrameLayout baseToolbarContainer;
    private BroadcastReceiver refreshReceiver;
    private boolean useRemote;

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, APPManageActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ChannelManager.getInstance().addGroupListListener(this);
        setContentView(R.layout.fragment_app_manage);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_appmanage);
        adapter = new AppManageAdapter(this, R.layout.item_app_manage, PAGE_TYPE);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        progressBar = (ProgressBar) findViewById(R.id.pgbar_app_manage);
        emptyView = findViewById(R.id.empty_app_manage);
        toolbarContainer = (FrameLayout) findViewById(com.wellatro.ad.R.id.toolbar_container);
        baseToolbarContainer = (FrameLayout) findViewById(com.wellatro.ad.R.id.base_toolbar_container);
        refreshReceiver = ReceiverRegistry.registerNightModeReceiver(this, new AppManageRefreshReceiver(this));
        TextView debug = (TextView) findViewById(com.wellatro.ad.R.id.debug);
        if (CommonBusinessModule.getInstance().isTestUiEnabled()) {
            debug.setVisibility(View.VISIBLE);
            debug.setOnClickListener(new ManageModeClickListener(this, debug));
        } else {
            debug.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        new AppListRequest(new AppListLoadListener(this)).execute();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ChannelManager.getInstance().removeGroupListListener(this);
        ReceiverRegistry.unregisterNightModeReceiver(this, refreshReceiver);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewGroup(AppItem group) {
        adapter.addItem(group);
    }

    /** A group deleted from the reader's groups (as from its preview) leaves the grid. */
    @Override
    public void onGroupListChanged() {
        for (int i = adapter.getItemCount() - 2; i >= 0; i--) {
            if (ChannelManager.getInstance().getGroup(((AppItem) adapter.getItem(i)).group.groupId) == null) {
                adapter.removeItem(i);
            }
        }
    }

    /** One cell per group, red-dotted as RedDotManager says, then the cell that adds a group. */
    public static List<AppItem> buildItems(APPManageActivity activity, List<ChannelGroup3> groups) {
        List<AppItem> items = new ArrayList<AppItem>();
        for (ChannelGroup3 group : groups) {
            items.add(new AppItem(group, AppItem.ItemType.NORMAL, RedDotManager.getInstance().hasRedDot(group) ? 1 : 0));
        }
        items.add(new AppItem(new ChannelGroup3(), AppItem.ItemType.ADDITION,
                RedDotManager.getInstance().hasAddRedDot() ? 1 : 0));
        return items;
    }

    public static AppManageAdapter getAdapter(APPManageActivity activity) {
        return activity.adapter;
    }

    public static ProgressBar getProgressBar(APPManageActivity activity) {
        return activity.progressBar;
    }

    public static View getEmptyView(APPManageActivity activity) {
        return activity.emptyView;
    }

    public static FrameLayout getToolbarContainer(APPManageActivity activity) {
        return activity.toolbarContainer;
    }

    public static FrameLayout getBaseToolbarContainer(APPManageActivity activity) {
        return activity.baseToolbarContainer;
    }

    public static boolean isUseRemote(APPManageActivity activity) {
        return activity.useRemote;
    }

    public static void setUseRemote(APPManageActivity activity, boolean useRemote) {
        activity.useRemote = useRemote;
    }
}
