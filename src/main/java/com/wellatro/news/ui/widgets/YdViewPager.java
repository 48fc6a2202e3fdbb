package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that remembers the raw X where the latest touch went down.
 */
public class YdViewPager extends ViewPager {
    private float startX;

    public YdViewPager(Context context) {
        super(context);
    }

    public YdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = ev.getRawX();
        }
        return super.dispatchTouchEvent(ev);
    }

    public float getStartX() {
        return startX;
    }
}
