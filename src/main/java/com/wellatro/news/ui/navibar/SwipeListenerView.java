package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A strip that turns a horizontal fling into open (towards the right) or close (towards the
 * left) for its listener.
 */
public class SwipeListenerView extends FrameLayout {
    public interface SwipeListener {
        void onSwipeOpen();

        void onSwipeClose();
    }

    private SwipeListener listener;
    private final GestureDetector detector;

    public SwipeListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX > 0) {
                    listener.onSwipeOpen();
                } else {
                    listener.onSwipeClose();
                }
                return true;
            }
        });
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
