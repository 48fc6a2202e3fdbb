package com.wellatro.news.ui.yidianhao.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutProxy;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.wellatro.news.R;

import unnamed.RefreshHeaderNightModeReceiver;
import unnamed.ReceiverRegistry;
import unnamed.RecyclerRefreshListener;
import unnamed.WellatroHaoFeedFragment;
import unnamed.WellatroHaoScrollListener;

/**
 * The pull-to-refresh list of the media-account feed. A pull hands on to the presenter listener;
 * the empty view and the refresh tip are shown on the presenter's word.
 */
public class WellatroHaoRecyclerView extends PullToRefreshRecyclerView {
    private WellatroHaoFeedFragment.PresenterListener presenterListener;
    private boolean refreshPending;
    private View emptyView;
    private BroadcastReceiver nightModeReceiver;
    /** While false, scrolling reports no position (WellatroHaoScrollListener). */
    private boolean loadEnabled = true;
    private ScrollPositionListener scrollListener;

    public WellatroHaoRecyclerView(Context context) {
        super(context);
        setOnRefreshListener(new RecyclerRefreshListener(this));
        getRefreshableView().addOnScrollListener(new WellatroHaoScrollListener(this));
    }

    public WellatroHaoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new RecyclerRefreshListener(this));
        getRefreshableView().addOnScrollListener(new WellatroHaoScrollListener(this));
    }

    public static WellatroHaoFeedFragment.PresenterListener getPresenterListener(WellatroHaoRecyclerView view) {
        return view.presenterListener;
    }

    public static void setRefreshPending(WellatroHaoRecyclerView view, boolean pending) {
        view.refreshPending = pending;
    }

    public static boolean isLoadEnabled(WellatroHaoRecyclerView view) {
        return view.loadEnabled;
    }

    public static ScrollPositionListener getScrollListener(WellatroHaoRecyclerView view) {
        return view.scrollListener;
    }

    public void setLoadEnabled(boolean enabled) {
        this.loadEnabled = enabled;
    }

    public void setScrollListener(ScrollPositionListener listener) {
        this.scrollListener = listener;
    }

    public void setPresenterListener(WellatroHaoFeedFragment.PresenterListener listener) {
        this.presenterListener = listener;
    }

    /** Labels of the pull header (string ids) and its colour. */
    public void setLoadingProxyParams(int releaseLabel, int refreshingLabel, int pullLabel, int color) {
        LoadingLayoutProxy proxy = getLoadingLayoutProxy(true, false);
        proxy.setReleaseLabel(getContext().getString(releaseLabel));
        proxy.setRefreshingLabel(getContext().getString(refreshingLabel));
        proxy.setPullLabel(getContext().getString(pullLabel));
        proxy.setColor(color);
    }

    /** Builds the view shown while the list is empty: layout with its tip text and image. */
    public void setEmptyViewInfo(int layout, int tip, int image) {
        emptyView = LayoutInflater.from(getContext()).inflate(layout, this, false);
        ((TextView) emptyView.findViewById(R.id.empty_tip)).setText(tip);
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(image);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmptyView(boolean empty) {
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            getRefreshableView().setVisibility(empty ? GONE : VISIBLE);
        }
    }

    /** Shows the message (a string id, formatted with args) as the refresh tip. */
    public void handleEvent(int message, Object... args) {
        getLoadingLayoutProxy().setRefreshTip(getContext().getString(message, args));
    }

    public void setRefeshComplete() {
        refreshPending = false;
        onRefreshComplete();
    }

    /** The list's place on screen: left, top, right and bottom. */
    public int[] getLoadState() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new int[]{location[0], location[1], location[0] + getWidth(), location[1] + getHeight()};
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        nightModeReceiver = ReceiverRegistry.registerNightModeReceiver(getContext(), new RefreshHeaderNightModeReceiver(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        ReceiverRegistry.unregisterNightModeReceiver(getContext(), nightModeReceiver);
        super.onDetachedFromWindow();
    }

    /** Hears the list's first visible item, visible and total counts, and its load threshold. */
    public interface ScrollPositionListener {
        void onScrollPosition(int firstVisibleItem, int visibleItemCount, int totalItemCount, int threshold);
    }
}
