package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager indicator whose listener is told of each offset change and redraws it.
 */
public class PagerIndicatorView extends View {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(float offset);
    }

    public PagerIndicatorView(Context context) {
        super(context);
    }

    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves {@code result} to the point at {@code offset} (0..1) on the way from {@code from} to {@code to}. */
    public static void interpolate(float offset, Point from, Point to, Point result) {
        result.set(from.x + Math.round((to.x - from.x) * offset), from.y + Math.round((to.y - from.y) * offset));
    }
}
