/*
 * A list view that keeps a footer row for paging, holding a loading view and a no-more-items view
 * that both start hidden. Scroll events go to an AddMoreScrollListener built with this view. The
 * static accessors let code outside the instance read and write the paging fields: visible and
 * total item counts, the loading flag, the has-more flag, the footer and the listener. Callers end
 * a load with finishLoading, and call setNoMoreData once the source runs out, which swaps the
 * footer to its no-more message.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdListView;

import unnamed.AddMoreScrollListener;

public class AddMoreListView extends YdListView {

    private int visibleItemCount;
    private int totalItemCount;
    private boolean isLoading;
    private boolean hasMore;

    private View footerView;
    private View footerLoadingView;
    private View noMoreView;

    private LoadMoreListener loadMoreListener;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public static int getVisibleItemCount(AddMoreListView view) {
        return view.visibleItemCount;
    }

    /**
     * Each static setter stores the value and returns it unchanged, so a call can sit inside an
     * expression.
     */
    public static int setTotalItemCount(AddMoreListView view, int totalItemCount) {
        view.totalItemCount = totalItemCount;
        return totalItemCount;
    }

    public static boolean setLoading(AddMoreListView view, boolean isLoading) {
        view.isLoading = isLoading;
        return isLoading;
    }

    public static int getTotalItemCount(AddMoreListView view) {
        return view.totalItemCount;
    }

    public static int setVisibleItemCount(AddMoreListView view, int visibleItemCount) {
        view.visibleItemCount = visibleItemCount;
        return visibleItemCount;
    }

    public static boolean isLoading(AddMoreListView view) {
        return view.isLoading;
    }

    public static boolean hasMore(AddMoreListView view) {
        return view.hasMore;
    }

    public static View getFooterView(AddMoreListView view) {
        return view.footerView;
    }

    public static LoadMoreListener getLoadMoreListener(AddMoreListView view) {
        return view.loadMoreListener;
    }

    public void setOnLoadMoreDataListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public AddMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public AddMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors, and starts with hasMore true and isLoading false. The
     * footer is added here, during construction, so it is in place before any adapter is set.
     */
    private void initView(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_addmore_footer, null);
        hasMore = true;
        isLoading = false;

        footerLoadingView = footerView.findViewById(R.id.ll_list_footerview);
        footerLoadingView.setVisibility(View.GONE);

        noMoreView = footerView.findViewById(R.id.ll_list_nomoreitem);
        noMoreView.setVisibility(View.GONE);

        addFooterView(footerView);

        // scrollListener is a field initializer, so it has already run (after the super
        // constructor, before this body) and is non-null at this point.
        setOnScrollListener(scrollListener);
    }

    public void finishLoading() {
        isLoading = false;
        footerLoadingView.setVisibility(View.GONE);
    }

    /**
     * Only hasMore changes here and isLoading is left as it is; nothing in this class sets hasMore
     * back to true.
     */
    public void setNoMoreData() {
        hasMore = false;
        footerLoadingView.setVisibility(View.GONE);
        noMoreView.setVisibility(View.VISIBLE);
    }

    AbsListView.OnScrollListener scrollListener = new AddMoreScrollListener(this);

}
