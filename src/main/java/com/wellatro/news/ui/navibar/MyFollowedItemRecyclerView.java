/*
 * Shows the followed list in a pull-to-refresh RecyclerView that is backed by a DataSource built
 * from a bundle of parameters. setParams must be called first. Its first call builds the adapter,
 * and every call swaps in a new DataSource bound to the current channel id. refreshContent starts
 * a fetch on that source, and the result comes back through onFetchComplete, which asks the
 * adapter to update and redraws the list. A broadcast receiver is registered while the view is
 * attached to a window and unregistered when it detaches.
 */
package com.wellatro.news.ui.navibar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.wellatro.news.HipuApplication;

import unnamed.DataSource;
import unnamed.EntranceUpdateReceiver;
import unnamed.LogHelper;
import unnamed.MyFollowedAdapter;
import unnamed.MyFollowedListFragment;
import unnamed.NewsListFactory;
import unnamed.ReceiverRegistry;

public class MyFollowedItemRecyclerView extends PullToRefreshRecyclerView implements DataSource.FetchCallback {
    private static String TAG = MyFollowedItemRecyclerView.class.getSimpleName();
    private String channelId;
    private DataSource contentFetcher = null;
    private MyFollowedAdapter adapter;
    /**
     * Guards the one-time adapter setup in setParams.
     */
    private boolean initialized = false;
    private MyFollowedListFragment.ActionListener actionListener;
    /**
     * Read from the need_entrances bundle key, defaulting to true, and handed to the adapter with
     * each new data source.
     */
    private boolean needEntrances = true;
    /**
     * Kept so that the receiver registered on attach is the same one unregistered on detach.
     */
    private BroadcastReceiver networkReceiver;

    // Lets the registered receiver reach the adapter.
    public static MyFollowedAdapter getAdapter(MyFollowedItemRecyclerView pullToRefreshRecyclerView) {
        return pullToRefreshRecyclerView.adapter;
    }

    public MyFollowedItemRecyclerView(Context context) {
        super(context);
    }

    public MyFollowedItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFollowedItemRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public MyFollowedItemRecyclerView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }


    @Override
    public void onFetchComplete(int fetchType, boolean succeed,
                                int fetchedSize, int step, int remainSize) {
        // The success flag is only logged further down and does not decide whether the list is
        // redrawn.
        onDataChanged(succeed);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        networkReceiver = ReceiverRegistry.registerNightModeReceiver(getContext(), new EntranceUpdateReceiver(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ReceiverRegistry.unregisterNightModeReceiver(getContext(), networkReceiver);
    }

    private void onDataChanged(boolean hasMore) {
        LogHelper.logError(TAG, "onDataChanged=" + hasMore);
        // Redraws when the adapter reports a change, and also when the source holds no items, so
        // an emptied list is still shown.
        if (adapter.updateData2() || contentFetcher.getItems().size() == 0)
            adapter.notifyDataSetChanged();
    }

    public void setParams(Bundle params) {
        if (!initialized) {
            initialized = true;
            initAdapter();
        }

        // Clears the previous source and removes this view as its callback before the source is
        // dropped.
        if (contentFetcher != null) {
            contentFetcher.clear();
            contentFetcher.setCallback(null);
        }
        contentFetcher = null;
        Bundle myParams = new Bundle();
        // With null params, the previous channel id and entrance flag are kept, so the source is
        // rebuilt for the same channel.
        if (params != null) {
            channelId = params.getString("channelid");
            needEntrances = params.getBoolean("need_entrances", true);
        }

        myParams.putString("channelid", channelId);
        // If the factory returns null, the adapter keeps its earlier data source and no redraw
        // happens.
        contentFetcher = NewsListFactory.createNewsList(28, myParams);
        if (contentFetcher != null) {
            contentFetcher.attach(this, null);
            adapter.setDataSource(contentFetcher, needEntrances);
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshContent(boolean autoRefresh) {
        HipuApplication instance = HipuApplication.getInstance();
        if (contentFetcher != null) {
            contentFetcher.fetch(0, DataSource.FETCH_TYPE, autoRefresh);
            // The timestamp is stored on the application only when a fetch was actually issued.
            instance.lastYidianhaoFetchContentApiTs = System.currentTimeMillis();
        }
    }

    private void initAdapter() {
        RecyclerView recyclerView = getRefreshableView();
        adapter = new MyFollowedAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setActionListener(MyFollowedListFragment.ActionListener actionListener) {
        this.actionListener = actionListener;
        // The adapter is created by the first setParams call, so setParams must run before this
        // method.
        adapter.setListener(actionListener);
    }

    public void stopFetching() {
        if (contentFetcher != null) {
            contentFetcher.cancel();
        }
    }
}
