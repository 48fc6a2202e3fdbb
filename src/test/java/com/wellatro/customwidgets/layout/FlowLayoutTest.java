package com.wellatro.customwidgets.layout;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    private static View box(final int w, final int h) {
        return new View(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                setMeasuredDimension(w, h);
            }
        };
    }

    @Test
    public void childrenWrapToTheNextLineAndStopAfterMaxLines() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        layout.addView(box(60, 10), new FlowLayout.FlowLayoutParams(0, 0));
        layout.addView(box(60, 10), new FlowLayout.FlowLayoutParams(0, 0));
        layout.addView(box(60, 10), new FlowLayout.FlowLayoutParams(0, 0));
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        // three lines of one child each
        assertEquals(30, layout.getMeasuredHeight());
        assertEquals(0, layout.getChildAt(0).getTop());
        assertEquals(10, layout.getChildAt(1).getTop());
        // only two lines are placed: the third child is never laid out
        assertEquals(0, layout.getChildAt(2).getRight());
    }
}
