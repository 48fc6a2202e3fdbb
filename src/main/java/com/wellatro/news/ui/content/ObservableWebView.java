package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.webkit.WebView;

import unnamed.OverScrollListener;

/**
 * A web view that reports its scrolling: each scroll to a ScrollListener (top, visible height,
 * content height), and each scroll that runs into an edge to an OverScrollListener with the
 * vertical speed the finger left it with, so a parent can carry a fling on past the page.
 */
public class ObservableWebView extends WebView {
    private OverScrollListener<ObservableWebView> overScrollListener;
    private ScrollListener scrollListener;
    private VelocityTracker velocityTracker;
    private int lastVelocity;
    private boolean fingerDown;
    private boolean fakeDown;

    public interface ScrollListener {
        void onScroll(int scrollTop, int clientHeight, int totalHeight);
    }

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnOverScrolledListener(OverScrollListener<ObservableWebView> listener) {
        overScrollListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /** The next touch event comes from the parent as a made-up down: start a new gesture. */
    public void setFakeDown(boolean fakeDown) {
        this.fakeDown = fakeDown;
    }

    public void enableOverScroll(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    /** Public, so that the layout around the page can measure it. */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || fakeDown) {
            fakeDown = false;
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.clear();
            lastVelocity = 0;
            fingerDown = true;
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                velocityTracker.computeCurrentVelocity(1000);
                lastVelocity = (int) -velocityTracker.getYVelocity();
                fingerDown = false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(t, getHeight(), computeVerticalScrollRange());
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (overScrollListener != null) {
            int range = computeVerticalScrollRange() - getHeight();
            overScrollListener.onOverScrolled(this, scrollY, clampedY, scrollY - getScrollY(), range,
                    fingerDown ? 0 : lastVelocity);
        }
    }
}
