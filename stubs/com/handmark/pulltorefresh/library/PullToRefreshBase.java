/*
 * Stand-in for the pull-to-refresh library that the app's lists are built on; no registry
 * serves it. It keeps the library's names and only the members the app calls: a vertical layout
 * holding a header (a LoadingLayoutProxy) above the refreshable view. Pulling the view down past
 * the header's height while it is at its top, or calling setRefreshing(), starts a refresh and
 * tells the OnRefreshListener; onRefreshComplete() ends it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return this == PULL_FROM_START || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);

        void onPullDownScroll(boolean pulling);
    }

    public interface OnHeaderPullingLinstener {
        void onHeaderPulling(int scrollValue, int maxPullValue, State state, Orientation orientation);
    }

    protected boolean mHasProxyImage = false;
    protected boolean mListViewExtrasEnabled = false;
    protected boolean setDisableFlag = false;

    private final T refreshableView;
    private final LoadingLayoutProxy headerLayout;
    private final LoadingLayoutProxy footerLayout;
    private Mode mode;
    private State state = State.RESET;
    private OnRefreshListener<T> refreshListener;
    private boolean scrollingWhileRefreshingEnabled = false;
    private View innerHeaderView;
    private int rootImageShowDuration;
    private final int touchSlop;
    private float downY;
    private boolean dragging = false;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.mode = mode;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayoutProxy(context);
        footerLayout = new LoadingLayoutProxy(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout.getView().setVisibility(GONE);
        footerLayout.getView().setVisibility(GONE);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view is at its top, so that a pull down starts a refresh. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return headerLayout;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return includeStart || !includeEnd ? headerLayout : footerLayout;
    }

    public LoadingLayoutProxy getFooterLayout() {
        return footerLayout;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        updateUIForMode();
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        setMode(enabled ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public State getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshingEnabled = enabled;
    }

    public void setRooImageShowDuration(int duration) {
        this.rootImageShowDuration = duration;
    }

    /** Starts a refresh as if the user had pulled the list down. */
    public void setRefreshing() {
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, true);
        }
    }

    public void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET, false);
        }
    }

    protected void resetState() {
        setState(State.RESET, false);
    }

    private void setState(State newState, boolean doScroll) {
        state = newState;
        switch (newState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                onRefreshing(doScroll, true);
                break;
            default:
                break;
        }
    }

    protected void onPullToRefresh() {
        headerLayout.pullToRefresh();
    }

    protected void onReleaseToRefresh() {
        headerLayout.releaseToRefresh();
    }

    /** Shows the header as refreshing; performRefresh[0], when false, leaves the listener alone. */
    protected void onRefreshing(boolean doScroll, boolean... performRefresh) {
        headerLayout.refreshing();
        headerLayout.getView().setVisibility(VISIBLE);
        if (doScroll) {
            smoothScrollTo(0);
        }
        boolean notify = performRefresh == null || performRefresh.length == 0 || performRefresh[0];
        if (notify && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    protected void onReset() {
        dragging = false;
        headerLayout.reset();
        headerLayout.getView().setVisibility(GONE);
        smoothScrollTo(0);
        doOnResetWithoutScroll();
    }

    protected void onScrollFinished() {
    }

    protected void doOnSmoothScrollFinished() {
    }

    protected void doOnResetWithoutScroll() {
    }

    /** Scrolls the whole layout to y; negative values uncover the header. */
    protected void smoothScrollTo(int y) {
        scrollTo(0, y);
        onScrollFinished();
        doOnSmoothScrollFinished();
    }

    protected void updateUIForMode() {
        if (!mode.permitsPullToRefresh() && !isRefreshing()) {
            headerLayout.getView().setVisibility(GONE);
        }
    }

    public void setInnerHeaderView(View view) {
        if (innerHeaderView != null) {
            removeView(innerHeaderView);
        }
        innerHeaderView = view;
        if (view != null) {
            addView(view, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void hideInnerHeaderLayoutSmooth() {
        if (innerHeaderView != null) {
            innerHeaderView.setVisibility(GONE);
        }
    }

    protected int getHeaderHeightToBeHide() {
        return innerHeaderView != null && innerHeaderView.getVisibility() == VISIBLE ? innerHeaderView.getHeight() : 0;
    }

    public void setTheme(Resources.Theme theme) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh() || (isRefreshing() && !scrollingWhileRefreshingEnabled)) {
            return isRefreshing() && !scrollingWhileRefreshingEnabled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - downY > touchSlop && isReadyForPullStart()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        int pull = (int) Math.max(0, (event.getY() - downY) / 2);
        int threshold = Math.max(headerLayout.getView().getHeight(), touchSlop * 4);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                headerLayout.getView().setVisibility(VISIBLE);
                scrollTo(0, -pull);
                State pulled = pull >= threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                if (pulled != state) {
                    if (state == State.RESET && refreshListener != null) {
                        refreshListener.onPullDownScroll(true);
                    }
                    setState(pulled, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == State.RELEASE_TO_REFRESH) {
                    setState(State.REFRESHING, true);
                } else {
                    setState(State.RESET, false);
                }
                return true;
            default:
                return true;
        }
    }
}
