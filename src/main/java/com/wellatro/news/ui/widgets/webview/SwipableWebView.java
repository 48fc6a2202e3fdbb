/*
 * WebView that, while clickable, turns quick horizontal drags into left or right swipe callbacks
 * on top of normal WebView touch handling. DOWN records the start point and time. MOVE marks the
 * gesture as swiping once it moves more than 10 px on either axis. UP then classifies the swipe by
 * distance and duration. When the view is not clickable, the result of super.onTouchEvent is
 * returned unchanged.
 */
package com.wellatro.news.ui.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class SwipableWebView extends WebView {
    private final String TAG = SwipableWebView.class.getSimpleName();

    /**
     * Package-visible, and keeps the position and time of the last UP that followed a drag.
     */
    float upX = 0;
    float upY = 0;
    long upTime = 0;

    private OnSwipingListener swipeListener = null;
    private float touchX = 0;
    private float touchY = 0;

    private float downX = 0;
    private float downY = 0;
    private long downTime = 0;
    private boolean swiping = false;

    public SwipableWebView(Context context) {
        super(context);
        init();
    }

    public SwipableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
    }

    public void setOnSwipingListener(OnSwipingListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // WebView processes every event first, for scrolling and links; the swipe logic only adds
        // to its result.
        boolean handled = super.onTouchEvent(event);

        if (isClickable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    touchX = event.getX();
                    touchY = event.getY();
                    downTime = event.getEventTime();
                    swiping = false;
                    break;

                case MotionEvent.ACTION_UP:
                    // An UP without a prior drag of more than 10 px returns false, so a plain tap
                    // ends with false whatever super returned.
                    if (swiping) {
                        swiping = false;
                        upX = event.getX();
                        upY = event.getY();
                        upTime = event.getEventTime();

                        float deltaX = Math.abs(downX - upX);
                        float deltaY = Math.abs(downY - upY);
                        // Drags that are mostly vertical, or more than 150 px vertical, return
                        // false. Example: down at (0,0) and up at (120,160) gives deltaY 160 >
                        // 150, so false.
                        if (deltaY > deltaX || deltaY > 150) {
                            return false;
                        }

                        long elapsedTime = upTime - downTime;
                        // There are two thresholds: more than 100 px in under 220 ms, or more than
                        // 300 px in under 500 ms. For example, 200 px in 300 ms fails both, while
                        // 350 px in 300 ms counts as a swipe.
                        float minDistance = 100;
                        float minDistance2 = minDistance;
                        float minDistance3 = minDistance2 * 3;

                        // Equal x values fall into the left branch, but a deltaX of 0 fails both
                        // distance tests.
                        if (downX < upX) {
                            if ((elapsedTime < 220 && deltaX > minDistance2) || (elapsedTime < 500 && deltaX > minDistance3)) { // swipe.
                                if (swipeListener != null) {
                                    swipeListener.onSwipeRight();
                                }
                                // A recognised swipe marks the event handled even when no listener
                                // is set.
                                handled = true;
                            }
                        } else {
                            if ((elapsedTime < 220 && deltaX > minDistance2) || (elapsedTime < 500 && deltaX > minDistance3)) { // swipe.
                                if (swipeListener != null) {
                                    swipeListener.onSwipeLeft();
                                }
                                handled = true;
                            }
                        }
                        break;
                    }
                    return false;

                case MotionEvent.ACTION_MOVE:
                    if (!swiping) {
                        // touchX and touchY are set only on DOWN, so this distance is measured
                        // from the gesture's start point.
                        double deltaX = Math.abs(event.getX() - touchX);
                        double deltaY = Math.abs(event.getY() - touchY);
                        if (deltaX > 10 || deltaY > 10) {
                            swiping = true;
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        // Clickable views report every event as consumed, except for the early false returns on
        // UP.
        return handled || isClickable();
    }

    public interface OnSwipingListener {
        public void onSwipeRight();

        public void onSwipeLeft();
    }
}
