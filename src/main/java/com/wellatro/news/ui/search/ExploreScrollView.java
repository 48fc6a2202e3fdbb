/*
 * Extends a vertical ScrollView so it also notices horizontal swipes and reports them as a back
 * gesture through ScrollListener. onInterceptTouchEvent records the down point and feeds a
 * VelocityTracker. It claims the gesture once horizontal travel beats vertical travel by more than
 * touchSlop, and from then on onTouchEvent treats moves as consumed. On up or cancel,
 * handleTouchRelease judges X velocity, distance and time, may call onBack, and then resets the
 * state and recycles the tracker. onScrollChanged can also fire onBack after a large leftward
 * change of the scroll offset, and scrollTo refuses a first far jump down.
 */
package com.wellatro.news.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

import unnamed.ScreenUtils;

/**
 *
 * 趣味探索详情页滚动控件
 *
 */
@Deprecated
public class ExploreScrollView extends ScrollView {

    /**
     * Values used: 0 idle or reset, 1 horizontal drag claimed, 2 moving but undecided, 3 released
     * more than 20 px from the down point.
     */
    protected int touchState;
    protected float downX;
    protected float downY;
    protected VelocityTracker velocityTracker;
    protected int velocityX;
    protected int activePointerId;
    /**
     * 60 raw pixels; this value is not scaled by densityScale.
     */
    protected int touchSlop;
    /**
     * Starts at 2 and is replaced by the ScreenUtils density in every constructor.
     */
    float densityScale;
    ScrollListener scrollListener;
    float lastX;
    float lastY;
    long downTime;
    /**
     * Holds the last y that scrollTo accepted; while it is 0, scrollTo only accepts targets near
     * the top.
     */
    int lastScrollY;

    public ExploreScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchState = 0;
        activePointerId = -1;
        touchSlop = 60;
        densityScale = 2.0F;
        scrollListener = null;
        lastX = 0.0F;
        lastY = 0.0F;
        downTime = 0L;
        lastScrollY = 0;
        getDisplayMetrics();
    }

    public ExploreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchState = 0;
        activePointerId = -1;
        touchSlop = 60;
        densityScale = 2.0F;
        scrollListener = null;
        lastX = 0.0F;
        lastY = 0.0F;
        downTime = 0L;
        lastScrollY = 0;
        getDisplayMetrics();
    }

    public ExploreScrollView(Context context) {
        super(context);
        touchState = 0;
        activePointerId = -1;
        touchSlop = 60;
        densityScale = 2.0F;
        scrollListener = null;
        lastX = 0.0F;
        lastY = 0.0F;
        downTime = 0L;
        lastScrollY = 0;
        getDisplayMetrics();
    }

    public void setScrollListener(ScrollListener scrollListener1) {
        scrollListener = scrollListener1;
    }

    private void getDisplayMetrics() {
        densityScale = ScreenUtils.getDensity();
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
        // distanceX is signed and positive only when the horizontal offset shrank. onBack needs
        // that shrink to exceed the vertical change and 60% of screen width, for example more than
        // 648 px on a 1080 px wide screen.
        int distanceX = oldl - l;
        int distanceY = Math.abs(t - oldt);
        if (distanceX > distanceY && distanceX > (int)(0.6 * ScreenUtils.getScreenWidth()) && scrollListener != null) {
            scrollListener.onBack();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so normal vertical scrolling still happens.
        boolean isConsumed = super.onTouchEvent(event);
        // Up and cancel replace super's result with
        // the release decision.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            default:
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (scrollListener != null) {
                    scrollListener.onDragEnd();
                }
                isConsumed = handleTouchRelease(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // Once the drag is claimed as horizontal, each move reports consumed whatever
                // super returned.
                if (touchState == 1) {
                    isConsumed = true;
                }
                break;
        }
        return isConsumed;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isConsumed = super.onTouchEvent(event);
        int action = event.getAction();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // After a horizontal drag is claimed, every later event is intercepted, so child views
        // stop receiving it.
        if (touchState == 1) {
            return true;
        }
        switch (action) {
            default:
                break;

            case MotionEvent.ACTION_MOVE:
                touchState = 2;
                // When activePointerId has no index, as with -1, the coordinates of the primary
                // pointer are used.
                int index = event.findPointerIndex(activePointerId);
                float x;
                float y;
                if (index >= 0) {
                    x = event.getX(index);
                    y = event.getY(index);
                } else {
                    x = event.getX();
                    y = event.getY();
                }
                int dx = (int)Math.abs(x - downX);
                int dy = (int)Math.abs(y - downY);
                // For example, dx 100 and dy 30 give 70, which exceeds 60 and claims the drag; dx
                // 80 and dy 30 give 50, which does not.
                int xDiff = dx - dy;
                if (xDiff > touchSlop) {
                    touchState = 1;
                    isConsumed = true;
                } else {
                    isConsumed = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dx = (int)Math.abs(downX - event.getX());
                dy = (int)Math.abs(downY - event.getY());
                // A squared distance above 400 means more than 20 px from the down point; for
                // example, dx 15 and dy 15 give 450.
                if (dx * dx + dy * dy > 400) {
                    touchState = 3;
                    if (scrollListener != null) {
                        scrollListener.onDragEnd();
                    }
                } else {
                    touchState = 0;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchState = 0;
                // touchState was just set to 0, so a down event is never intercepted.
                return isConsumed && touchState != 0;

        }
        return (isConsumed && touchState != 0);
    }


    private boolean handleTouchRelease(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        // Despite its name, downTime here holds the release time; below it is paired with the
        // event's down time to measure the gesture's duration.
        downTime = event.getEventTime();
        touchState = 0;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Units of 1000 give velocity in pixels per second; positive X means the finger moves
        // right.
        velocityTracker.computeCurrentVelocity(1000);
        velocityX = (int)velocityTracker.getXVelocity();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        float distanceV = Math.abs(lastX - downX);
        // A rightward fling faster than 500 px/s that covers more than 150 px counts as back.
        if (velocityX > 500 && distanceV > 150F) {
            if (scrollListener != null) {
                scrollListener.onBack();
            }
            return true;
        }
        // A leftward fling faster than 500 px/s never counts as back.
        if (velocityX < -500) {
            return false;
        }
        float distanceX = Math.abs(downX - lastX);
        float distanceY = Math.abs(downY - lastY);
        // A mostly vertical gesture, or one with more than 180 px of vertical travel, is not back.
        if (distanceY > distanceX || distanceY > 180F) {
            return false;
        }
        // A slower rightward swipe still counts as back if it lasts under 500 ms and covers more
        // than 180 px, for example 200 px in 300 ms.
        if (downX < lastX) {
            long duration = downTime - event.getDownTime();
            if (duration < 500L && distanceX > 180F) {
                if (scrollListener != null) {
                    scrollListener.onBack();
                }
                return true;
            }
        }
        return false;
    }

    public void scrollTo(int x, int y) {
        // A jump is accepted if a non-zero y was stored before or the target is within 300 ×
        // density; at density 3 that limit is 900 px. Accepting y = 0 resets the gate.
        if (lastScrollY != 0 || y <= (int)(300F * densityScale)) {
            lastScrollY = y;
            super.scrollTo(x, y);
        }
    }

    public static interface ScrollListener {

        public abstract void onScrolled(int i, int j, int k, int l);

        public abstract void onBack();

        public abstract void onDragEnd();
    }

}
