package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.SwipeMessageHandler;

/**
 * A vertical layout that turns a horizontal swipe over it into "previous" (to the right) or
 * "next" (to the left), and two quick taps into a double click. A swipe is taken from the children
 * once it is clearly horizontal; the release is judged just after the children had it, through
 * SwipeMessageHandler.
 */
public class SwipableVerticalLinearLayout extends YdLinearLayout {
    public interface OnSwipingListener {
        void showPreviousItem();

        void showNextItem();

        void onDoubleClicked();
    }

    private final Handler handler = new Handler(Looper.getMainLooper(), new SwipeMessageHandler(this));
    private final int touchSlop;
    private final int minSwipeDistance;
    private OnSwipingListener listener;
    private boolean gestureEnabled = true;
    private float downX;
    private float downY;
    private boolean swiping;
    private boolean gestureSuppressed;
    private long lastTapTime;

    public SwipableVerticalLinearLayout(Context context) {
        this(context, null);
    }

    public SwipableVerticalLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minSwipeDistance = (int) (80 * getResources().getDisplayMetrics().density);
    }

    public void setOnSwipingListener(OnSwipingListener listener) {
        this.listener = listener;
    }

    /**
     * While off (during a drag inside the layout), no swipe is taken from the children.
     */
    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
        gestureSuppressed |= !enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            swiping = false;
            gestureSuppressed = !gestureEnabled;
        }
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            handler.sendMessage(handler.obtainMessage(1, MotionEvent.obtain(event)));
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (gestureEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) - Math.abs(event.getY() - downY) > touchSlop) {
            swiping = true;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return listener != null || super.onTouchEvent(event);
    }

    /**
     * Judges a finished gesture: a mostly horizontal move longer than 80 dp is a swipe, a
     * release in place a tap, and a second tap within 300 ms of the first a double click.
     */
    public static void handleDelayedTouchEvent(SwipableVerticalLinearLayout layout, MotionEvent up) {
        float diffX = up.getX() - layout.downX;
        float diffY = up.getY() - layout.downY;
        OnSwipingListener listener = layout.listener;
        if (listener != null) {
            if (!layout.gestureSuppressed && Math.abs(diffX) > layout.minSwipeDistance
                    && Math.abs(diffX) > Math.abs(diffY) * 1.2f) {
                if (diffX > 0) {
                    listener.showPreviousItem();
                } else {
                    listener.showNextItem();
                }
            } else if (Math.abs(diffX) + Math.abs(diffY) < layout.touchSlop) {
                if (layout.lastTapTime > 0 && up.getEventTime() - layout.lastTapTime < 300) {
                    layout.lastTapTime = 0;
                    listener.onDoubleClicked();
                } else {
                    layout.lastTapTime = up.getEventTime();
                }
            }
        }
        up.recycle();
    }
}
