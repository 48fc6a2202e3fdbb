/*
 * Switches between two child views with horizontal swipes, and reports the swipe direction to an
 * OnSwipingListener. onInterceptTouchEvent records the down point, feeds a VelocityTracker, and
 * marks a swipe once horizontal motion exceeds vertical motion by more than the touch slop. It
 * then takes over the gesture from the children. onTouchEvent passes the release to handleRelease.
 * handleRelease checks for a fast fling first and then for a short, mostly horizontal drag, before
 * calling showPreviousItem or showNextItem. It also recycles the tracker. Thresholds are scaled by
 * screen density and raised on pad screens.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ViewSwitcher;

import com.wellatro.news.HipuApplication;

import unnamed.ScreenUtils;
import unnamed.ThemeableView;
import unnamed.ThemeAttrUtils;

public class SwipableViewSwitcher extends ViewSwitcher implements ThemeableView {
    private static final String TAG = SwipableViewSwitcher.class.getSimpleName();

    protected VelocityTracker velocityTracker;
    /**
     * 0 means no swipe is in progress. 1 means a horizontal drag has been detected and the gesture
     * belongs to this view until the finger is lifted.
     */
    protected int swipeState = 0;

    protected int velocityX;
    protected float downX;
    protected float downY;
    int minFlingVelocity = 1000;
    protected int activePointerId = -1;
    int minSwipeDistance = 80;
    protected int touchSlop = 20;
    long lastTapTime = 0;
    boolean doubleTap = false;
    float density = 2.0f;
    int minSwipeOffset = 50;
    boolean tapAllowed = false;

    float lastX = 0, lastY = 0;
    long eventTime = 0;
    private OnSwipingListener swipingListener = null;

    boolean swipeEnabled = false;

    private int themeAttr = -1;
    private long attrStableFlags;

    public SwipableViewSwitcher(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        updateFromDensity();
    }

    public SwipableViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        themeAttr = ThemeAttrUtils.resolveBackground(getContext(), attrs);
        updateFromDensity();
    }

    public void setSwipeEnabled(boolean enable) {
        this.swipeEnabled = enable;
    }

    public void setOnSwipingListener(OnSwipingListener listener) {
        this.swipingListener = listener;
        updateFromDensity();
    }

    /**
     * Skipped in the layout editor. For example, at density 3.0 minSwipeDistance becomes 240 px.
     * On pad screens the fixed values 300, 1500 and 120 replace the defaults.
     */
    private void updateFromDensity() {
        if (!isInEditMode()) {
            density = ScreenUtils.getDensity();
            minSwipeDistance = (int) (80 * density);
            if (HipuApplication.getInstance().isPadScreen()) {
                minSwipeDistance = 300;
                minFlingVelocity = 1500;
                minSwipeOffset = 120;
            }
        }
    }

    /**
     * When the view is clickable it always reports the event as handled, so later events in the
     * gesture keep coming here. Up and cancel events go to handleRelease.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = super.onTouchEvent(event);
        if (isClickable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (swipeState == 1) {
                        consumed = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    consumed = handleRelease(event);
                    break;
            }
        }

        return consumed || isClickable();
    }

    /**
     * Swiping needs the view to be enabled and clickable and swipeEnabled to be true; otherwise
     * the children keep the gesture. super.onTouchEvent is called on every event, and its result
     * is used in the final return.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean consumed = super.onTouchEvent(event);
        if (!isEnabled() || !isClickable() || !swipeEnabled) {
            return false;
        }

        int action = event.getAction();


        // The tracker is created on demand here and released in handleRelease, so each gesture
        // starts with fresh velocity data.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        if (swipeState == 1) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event
                        .getPointerId(0);
                float x = event.getX();
                float y = event.getY();
                downX = x;
                downY = y;

                long tapTime = System.currentTimeMillis();
                // A down event within 500 ms of the previous down counts as the second tap of a
                // double tap.
                if (Math.abs(tapTime - lastTapTime) < 500) {
                    doubleTap = true;
                } else {
                    doubleTap = false;
                }
                lastTapTime = tapTime;
                break;

            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event
                        .findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    break;
                }
                x = event.getX(pointerIndex);
                y = event.getY(pointerIndex);

                int xDiff = (int) Math.abs(downX - x);
                int yDiff = (int) Math.abs(downY - y);

                // Example: a move from downX 100 to 160 with a 10 px vertical change gives 60 - 10
                // = 50. That is above a typical slop, so the swipe starts.
                if (xDiff - yDiff > touchSlop) {
                    swipeState = 1;
                }

                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On a double tap, a release within 100 ms of the second down, with under 80 px of
                // total movement, goes back one item.
                if (doubleTap && tapAllowed) {
                    doubleTap = false;

                    long now = System.currentTimeMillis();

                    long delta = now - lastTapTime;

                    float tapDiffX = Math.abs(event
                            .getX() - downX);
                    float tapDiffY = Math.abs(event
                            .getY() - downY);

                    if (delta < 100 && tapDiffX + tapDiffY < 80) {
                        swipingListener.showPreviousItem();
                        return true;
                    }
                }

                swipeState = 0;

                break;
        }
        // The event is taken from the children only while a swipe is marked and the superclass
        // handled the event.
        return swipeState != 0 && consumed;
    }

    /**
     * The velocity is in pixels per second. The fling branch runs only when horizontal speed beats
     * vertical speed. Example: down at 100 and up at 300, diffY 40, velocityX 1500. Then 1500 >
     * 1000, 300 > 150, 200 > 60 and 200 > 80, so the previous item is shown.
     */
    private boolean handleRelease(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();

        eventTime = event.getEventTime();

        int velocityY = 0;

        swipeState = 0;

        VelocityTracker tracker = velocityTracker;
        if (tracker != null) {
            tracker.computeCurrentVelocity(1000);
            velocityX = (int) tracker.getXVelocity();
            velocityY = (int) tracker.getYVelocity();
        } else {
            velocityX = 0;
        }

        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

        float diffX = Math.abs(lastX - downX);
        float diffY = Math.abs(lastY - downY);

        if (Math.abs(velocityX) > Math.abs(velocityY)) {
            if (velocityX > minFlingVelocity
                    && lastX > downX + minSwipeOffset
                    && (diffX > diffY * 1.5)
                    && diffX > 80) {

                if (swipingListener != null) {
                    swipingListener.showPreviousItem();
                }
                return true;
            } else if (velocityX < -minFlingVelocity
                    && lastX + minSwipeOffset < downX
                    && diffX > diffY * 1.5 && diffX > 80) {

                if (swipingListener != null) {
                    swipingListener.showNextItem();
                }
                return true;
            }

        }

        // Fallback for slow drags: a mostly vertical move (diffY over 1.2 times diffX) is
        // rejected. Otherwise the drag must finish within 500 ms of the down event and cover more
        // than minSwipeDistance.
        diffX = Math.abs(downX
                - lastX);
        diffY = Math.abs(downY
                - lastY);

        if (diffY > diffX * 1.2) {
            return false;
        }

        long delta = eventTime
                - event.getDownTime();

        if (downX < lastX) {
            if (delta < 500
                    && diffX > minSwipeDistance
                    && diffX > diffY * 1.2) {

                if (swipingListener != null) {
                    swipingListener.showPreviousItem();
                }
                return true;
            }
        } else {
            if (delta < 500
                    && diffX > minSwipeDistance
                    && diffX > diffY * 1.2) {

                if (swipingListener != null) {
                    swipingListener.showNextItem();
                }
                return true;
            }
        }

        return false;
    }

    public View getView() {
        return this;
    }

    /**
     * The background is applied again from the theme only when an attribute was found in the
     * layout and bit 1 of attrStableFlags is not set.
     */
    public void setTheme(Resources.Theme theme) {
        if (themeAttr != -1 && !isAttrStable(1L)) {
            ThemeAttrUtils.applyBackground(this, theme, themeAttr);
        }
    }

    @Override
    public boolean isAttrStable(long flag) {
        return (attrStableFlags & flag) != 0;
    }

    public interface OnSwipingListener {
        void showNextItem();

        void showPreviousItem();
    }

    @Override
    public boolean isInEditMode() {
        return super.isInEditMode();
    }
}
