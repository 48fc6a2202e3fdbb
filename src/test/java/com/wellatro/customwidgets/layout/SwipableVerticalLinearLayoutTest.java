package com.wellatro.customwidgets.layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipableVerticalLinearLayoutTest {
    private final StringBuilder heard = new StringBuilder();

    private final SwipableVerticalLinearLayout.OnSwipingListener listener = new SwipableVerticalLinearLayout.OnSwipingListener() {
        @Override
        public void showPreviousItem() {
            heard.append("previous ");
        }

        @Override
        public void showNextItem() {
            heard.append("next ");
        }

        @Override
        public void onDoubleClicked() {
            heard.append("double ");
        }
    };

    private void gesture(SwipableVerticalLinearLayout layout, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipesAndDoubleTapsReachTheListener() {
        SwipableVerticalLinearLayout layout = new SwipableVerticalLinearLayout(RuntimeEnvironment.getApplication());
        layout.setOnSwipingListener(listener);

        gesture(layout, 100, 700);
        gesture(layout, 700, 100);
        gesture(layout, 300, 300);
        gesture(layout, 300, 300);

        assertEquals("previous next double ", heard.toString());
    }

    @Test
    public void aDragInsideTheLayoutIsNoSwipe() {
        SwipableVerticalLinearLayout layout = new SwipableVerticalLinearLayout(RuntimeEnvironment.getApplication());
        layout.setOnSwipingListener(listener);

        // a child starts a drag, turning gestures off, and turns them on again when it is dropped
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.setGestureEnabled(false);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 700, 100, 0));
        layout.setGestureEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", heard.toString());
    }
}
