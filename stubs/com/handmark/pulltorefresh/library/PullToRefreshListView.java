/*
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), which no registry
 * serves; this project holds only its extras. A small working pull-to-refresh: dragging the
 * list down past the header's height and letting go starts a refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.LinkedHashMap;
import java.util.Map;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private final Map<String, AbsListView.OnScrollListener> scrollListeners = new LinkedHashMap<>();
    private View innerHeaderView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs) {
            /**
             * As in the library, an empty view goes into this view's frame, over the list, which
             * shows it while empty.
             */
            @Override
            public void setEmptyView(View emptyView) {
                if (emptyView != null && emptyView.getParent() != PullToRefreshListView.this) {
                    if (emptyView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    PullToRefreshListView.this.addView(emptyView);
                }
                super.setEmptyView(emptyView);
            }

            /** An inner header taken out of the list is no longer one to scroll out of sight. */
            @Override
            public boolean removeHeaderView(View view) {
                if (view == innerHeaderView) {
                    innerHeaderView = null;
                }
                return super.removeHeaderView(view);
            }
        };
        listView.setId(android.R.id.list);
        // As the library's list extras do, the pull header leads the list as a row of its own, so
        // list positions count it (the app's item listeners take position - 1 for the first item).
        listView.addHeaderView(new View(context), null, false);
        // The list reports a scroll while this view is still being built, before the map exists.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListeners == null) {
                    return;
                }
                for (AbsListView.OnScrollListener listener : scrollListeners.values()) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (scrollListeners == null) {
                    return;
                }
                for (AbsListView.OnScrollListener listener : scrollListeners.values()) {
                    listener.onScroll(view, first, visible, total);
                }
            }
        });
        return listView;
    }

    /** Adds a scroll listener under a tag; a later one with the same tag replaces it. */
    public void addOnScrollListener(String tag, AbsListView.OnScrollListener listener) {
        scrollListeners.put(tag, listener);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Puts view at the top of the list, in place of any earlier inner header. */
    public void setInnerHeaderView(View view) {
        ListView listView = getRefreshableView();
        if (innerHeaderView != null) {
            listView.removeHeaderView(innerHeaderView);
        }
        innerHeaderView = view;
        if (view != null) {
            listView.addHeaderView(view);
        }
    }

    /** Scrolls the list so that the inner header is out of sight. */
    public void hideInnerHeaderLayoutSmooth() {
        if (innerHeaderView != null && getRefreshableView().getFirstVisiblePosition() == 0) {
            getRefreshableView().smoothScrollBy(getHeaderHeightToBeHide(), 300);
        }
    }

    @Override
    protected int getHeaderHeightToBeHide() {
        return innerHeaderView == null ? 0 : innerHeaderView.getHeight();
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        // The header rows (the pull header's empty row, an inner header that a refresh scrolls out
        // of sight) lie above the list as shown: a pull starts while none of its own rows has gone
        // above the top.
        int first = listView.getFirstVisiblePosition();
        int content = listView.getHeaderViewsCount();
        return first < content
                || first == content && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return listView.getLastVisiblePosition() == adapter.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
