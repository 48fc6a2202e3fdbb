/*
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), which no registry
 * serves; this project holds only its extras. A small working pull-to-refresh: dragging the
 * list down past the header's height and letting go starts a refresh.
 */
package com.handmark.pulltorefresh.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);

        /** True while the reader drags the list down from its top, false once let go. */
        void onPullDownScroll(boolean scrolling);
    }

    public interface OnHeaderPullingLinstener {
        void onHeaderPulling(int scrollValue, int maxPullValue, State state, Orientation direction);
    }

    /** A pull moves the header by half the finger's travel. */
    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION_MS = 200;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private Mode mode;
    private State state = State.RESET;
    private boolean pullToRefreshEnabled = true;
    private OnRefreshListener<T> onRefreshListener;
    private OnHeaderPullingLinstener headerPullingListener;
    private float initialY;
    private boolean beingDragged;
    private boolean pullingFromStart = true;
    private ValueAnimator scrollAnimator;
    private boolean scrollingWhileRefreshingEnabled = true;
    private long rootImageShowDuration;
    private long refreshStartTime;

    /** Set while the header shows an image instead of its label. */
    protected boolean mHasProxyImage;
    /** Set while the list's extras (such as a header image) are in use. */
    protected boolean mListViewExtrasEnabled;
    /** Cleared by subclasses once a reset has settled. */
    protected boolean setDisableFlag;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.mode = mode;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        updateUIForMode();
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /** Whether the content may be scrolled while a refresh runs. */
    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshingEnabled = enabled;
    }

    /** How long, at least, a header image stays in view once a refresh has started. */
    public final void setRooImageShowDuration(long durationMs) {
        this.rootImageShowDuration = durationMs;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final void setOnHeaderPullingListener(OnHeaderPullingLinstener listener) {
        this.headerPullingListener = listener;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    /** Starts a refresh as if the user had pulled. */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            pullingFromStart = true;
            setState(State.MANUAL_REFRESHING, true);
        }
    }

    /** Ends a refresh; a header image first stays for the rest of its show duration. */
    public final void onRefreshComplete() {
        if (!isRefreshing()) {
            return;
        }
        long wait = mHasProxyImage ? refreshStartTime + rootImageShowDuration - System.currentTimeMillis() : 0;
        if (wait > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isRefreshing()) {
                        setState(State.RESET);
                    }
                }
            }, wait);
        } else {
            setState(State.RESET);
        }
    }

    /** Goes back to the resting state, whatever the current one. */
    protected void resetState() {
        setState(State.RESET);
    }

    /** Shows the header and footer only where the mode allows a pull. */
    protected void updateUIForMode() {
        headerLayout.setVisibility(mode.allowsStart() ? VISIBLE : INVISIBLE);
        footerLayout.setVisibility(mode.allowsEnd() ? VISIBLE : INVISIBLE);
    }

    /** The header has no themed colours of its own; subclasses recolour it. */
    public void setTheme(Resources.Theme theme) {
    }

    /** How far a reset scrolls the content to hide what sits above it: the header's height. */
    protected int getHeaderHeightToBeHide() {
        return headerLayout.getHeight();
    }

    protected void onPullToRefresh() {
        (pullingFromStart ? headerLayout : footerLayout).pullToRefresh();
    }

    protected void onReleaseToRefresh() {
        (pullingFromStart ? headerLayout : footerLayout).releaseToRefresh();
    }

    /**
     * Shows the refreshing label, scrolls the layout into view when doScroll is set, and then
     * calls the refresh listener unless performRefresh is given as false.
     */
    protected void onRefreshing(boolean doScroll, boolean... performRefresh) {
        refreshStartTime = System.currentTimeMillis();
        headerLayout.refreshing();
        footerLayout.refreshing();
        final boolean notify = performRefresh.length == 0 || performRefresh[0];
        Runnable done = new Runnable() {
            @Override
            public void run() {
                if (notify && onRefreshListener != null) {
                    onRefreshListener.onRefresh(PullToRefreshBase.this);
                }
            }
        };
        if (doScroll) {
            smoothScrollTo(pullingFromStart ? -headerLayout.getHeight() : footerLayout.getHeight(), done);
        } else {
            done.run();
        }
    }

    protected void onReset() {
        beingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        if (getScrollY() == 0) {
            doOnResetWithoutScroll();
        } else {
            smoothScrollTo(0, null);
        }
    }

    /** Called by a reset that had nothing to scroll back. */
    protected void doOnResetWithoutScroll() {
    }

    /** Called when a smooth scroll of the layout has ended. */
    protected void onScrollFinished() {
    }

    /** Called after onScrollFinished, once a smooth scroll has ended. */
    protected void doOnSmoothScrollFinished() {
    }

    final void setState(State newState, boolean... params) {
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
                onRefreshing(params.length > 0 && params[0]);
                break;
        }
    }

    private boolean canPull() {
        return pullToRefreshEnabled && mode != Mode.DISABLED && !isRefreshing();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isRefreshing() && !scrollingWhileRefreshingEnabled) {
            return true;
        }
        if (!canPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                    beingDragged = true;
                    pullingFromStart = true;
                } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                    beingDragged = true;
                    pullingFromStart = false;
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing() && !scrollingWhileRefreshingEnabled) {
            return true;
        }
        if (!canPull()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    if (pullingFromStart && onRefreshListener != null) {
                        onRefreshListener.onPullDownScroll(true);
                    }
                    pullEvent(event.getY());
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                if (state == State.RELEASE_TO_REFRESH && onRefreshListener != null) {
                    setState(State.REFRESHING, true);
                } else {
                    setState(State.RESET);
                }
                if (onRefreshListener != null) {
                    onRefreshListener.onPullDownScroll(false);
                }
                return true;
            default:
                return false;
        }
    }

    private void pullEvent(float y) {
        int value = pullingFromStart
                ? Math.round(Math.min(initialY - y, 0) / FRICTION)
                : Math.round(Math.max(initialY - y, 0) / FRICTION);
        scrollTo(0, value);
        int size = pullingFromStart ? headerLayout.getHeight() : footerLayout.getHeight();
        int distance = Math.abs(value);
        if (pullingFromStart && headerPullingListener != null) {
            headerPullingListener.onHeaderPulling(distance, size, state, Orientation.VERTICAL);
        }
        if (distance == 0) {
            return;
        }
        State next = distance > size ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
        if (state != next) {
            setState(next);
        }
    }

    protected final void smoothScrollTo(int y) {
        smoothScrollTo(y, null);
    }

    private void smoothScrollTo(int y, final Runnable done) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION_MS);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onScrollFinished();
                doOnSmoothScrollFinished();
                if (done != null) {
                    done.run();
                }
            }
        });
        scrollAnimator.start();
    }

    /** The header and footer sit outside the view's bounds; the content and any other child fill it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int freeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerLayout.measure(exactWidth, freeHeight);
        footerLayout.measure(exactWidth, freeHeight);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerLayout && child != footerLayout) {
                child.measure(exactWidth, exactHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        headerLayout.layout(0, -headerLayout.getMeasuredHeight(), width, 0);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerLayout && child != footerLayout) {
                child.layout(0, 0, width, height);
            }
        }
        footerLayout.layout(0, height, width, height + footerLayout.getMeasuredHeight());
    }
}
