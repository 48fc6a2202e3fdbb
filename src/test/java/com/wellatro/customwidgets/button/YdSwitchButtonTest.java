package com.wellatro.customwidgets.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class YdSwitchButtonTest {

    @Test
    public void aTapSwitchesItOnceTheAnimationEnds() {
        YdSwitchButton button = new YdSwitchButton(RuntimeEnvironment.getApplication());
        button.measure(View.MeasureSpec.makeMeasureSpec(104, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 104, 64);
        final StringBuilder heard = new StringBuilder();
        button.setOnCheckedChangeListener(new YdSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(YdSwitchButton b, boolean checked) {
                heard.append(checked);
            }
        });

        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 32, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 32, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(button.isChecked());
        assertEquals("true", heard.toString());
        assertEquals(YdSwitchButton.getButtonMaxX(button), YdSwitchButton.getViewState(button).buttonX, 0.5f);
    }
}
