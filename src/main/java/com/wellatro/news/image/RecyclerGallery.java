package com.wellatro.news.image;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal list that moves one page at a time and tells its listeners the page it leaves and
 * the page it lands on.
 */
public class RecyclerGallery extends RecyclerView {

    public interface OnPageChangeListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int oldPosition, int newPosition);
    }

    private final LinearLayoutManager layoutManager;
    private OnPageChangeListener pageChangeListener;
    private OnPageSelectedListener pageSelectedListener;
    private int currentPosition;

    public RecyclerGallery(Context context) {
        this(context, null);
    }

    public RecyclerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Shows page position at once and reports it. */
    public void setCurrentPosition(int position) {
        scrollToPosition(position);
        notifyPage(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (position != NO_POSITION) {
                notifyPage(position);
            }
        }
    }

    private void notifyPage(int position) {
        int old = currentPosition;
        currentPosition = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(old, position);
        }
        if (pageSelectedListener != null && old != position) {
            pageSelectedListener.onPageSelected(old, position);
        }
    }
}
