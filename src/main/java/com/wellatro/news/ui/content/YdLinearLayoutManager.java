package com.wellatro.news.ui.content;

import android.content.Context;
import android.support.v7.widget.SafeLinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import unnamed.OverScrollListener;

/**
 * A vertical layout manager that tells when a scroll of its list runs into an edge (with the
 * part of the scroll that was left over) and calls its ComputeListener on every scroll step.
 */
public class YdLinearLayoutManager extends SafeLinearLayoutManager {
    private final RecyclerView recyclerView;
    private OverScrollListener<YdLinearLayoutManager> overScrollListener;
    private ComputeListener computeListener;

    public interface ComputeListener {
        void onCompute();
    }

    public YdLinearLayoutManager(Context context, RecyclerView recyclerView) {
        super(context, VERTICAL, false);
        this.recyclerView = recyclerView;
    }

    public void setOnOverScrolledListener(OverScrollListener<YdLinearLayoutManager> listener) {
        overScrollListener = listener;
    }

    public void setComputeListener(ComputeListener listener) {
        computeListener = listener;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        if (computeListener != null) {
            computeListener.onCompute();
        }
        if (overScrollListener != null && consumed != dy) {
            int velocity = recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING ? dy - consumed : 0;
            overScrollListener.onOverScrolled(this, dy, true, dy - consumed, computeVerticalScrollRange(state), velocity);
        }
        return consumed;
    }
}
