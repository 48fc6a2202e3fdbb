package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A linear layout manager for a list inside a card: a horizontal list takes the height of its
 * tallest row, so that the card can wrap it.
 */
public class HeightDetectedLinearLayoutManager extends LinearLayoutManager {
    public HeightDetectedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getOrientation() != HORIZONTAL || getItemCount() == 0 || View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View first = recycler.getViewForPosition(i);
            measureChildWithMargins(first, 0, 0);
            height = Math.max(height, getDecoratedMeasuredHeight(first) + getPaddingTop() + getPaddingBottom());
            recycler.recycleView(first);
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }
}
