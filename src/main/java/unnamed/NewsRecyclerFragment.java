package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsRecyclerView;

/**
 * Hosts a NewsRecyclerView and picks its layout manager, item decoration and padding from the
 * "listview_layout_type" argument (1 to 4).
 */
public class NewsRecyclerFragment extends BaseNewsListFragment<NewsRecyclerView> {
    /**
     * Stays 1 (two-column staggered grid) when the argument is missing.
     */
    private int layoutType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below uses listView, so it runs only after the base class has built the root
        // view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        listView.setStatusListener(this);
        listView.setSearchMode(loaded);
        listView.setOnkeywordChannelNameListener(scrollListener);
        listView.setOnBeforeRefreshListener(new BeforeRefreshListener(this));
        listView.setSearchErrorListener(new NewsRecyclerSearchErrorListener(this));
        Bundle args = getArguments();
        // With no arguments, no layout manager or decoration is set here and header views are not
        // added.
        if (args != null) {
            // Bundle.getInt gives 0 for a missing key, so a missing or zero source_type becomes 1.
            viewType = args.getInt("source_type");
            if (viewType == 0) {
                viewType = 1;
            }
            channelId3 = args.getString("channelid");
            layoutType = args.getInt("listview_layout_type", 1);
            listView.setParams(viewType, args, layoutType);
            String groupFromId = args.getString("group_from_id");
            // A group that is not found (null) leaves pull-to-refresh as it is; only a group that
            // is found and not visible disables it.
            ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().getChannelGroup(groupFromId);
            if (group != null && !group.visible) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }

            if (headerViews != null) {
                for (View view : headerViews) {
                    listView.setHeaderView(view);
                }
            }

            // Type 1: two columns. TopOffsetDecoration gives the top offset to positions 0 and 1,
            // which form the first row.
            if (layoutType == 1) {
                listView.getRefreshableView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                int topOff = (int)getActivity().getResources().getDimension(R.dimen.picture_homeboy_recycleview_top_decoration);
                int space = (int)getActivity().getResources().getDimension(R.dimen.picture_homeboy_decoration);
                TopOffsetDecoration itemDecoration = new TopOffsetDecoration(space, topOff, space, space);
                listView.getRefreshableView().addItemDecoration(itemDecoration);
                // Header spacing matches the first row's top offset.
                listView.setHeaderTopSpacing(topOff);
                int leftRightPadding = (int)getActivity().getResources().getDimension(R.dimen.staggeredview_side_padding);
                int leftRightPaddingContainFakeOffset = (int)getActivity().getResources().getDimension(R.dimen.picture_homeboy_recycleview_left_right_space);
                // Inner side padding is the difference of the two dimensions. With a side space of
                // 10px and padding of 4px, each side gets 6px; it goes negative if the padding is
                // larger.
                listView.getRefreshableView().setPadding(leftRightPaddingContainFakeOffset - leftRightPadding, 0, leftRightPaddingContainFakeOffset-leftRightPadding, 0);
            } else if (layoutType == 2) {
                // Type 2: single column, with the outer side padding zeroed and top and bottom
                // kept.
                listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
                listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());
            } else if (layoutType == 3) {
                listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
                listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());
                // Type 3 also zeroes the inner RecyclerView's side padding.
                listView.getRefreshableView().setPadding(0, listView.getRefreshableView().getPaddingTop(), 0, listView.getRefreshableView().getPaddingBottom());
            } else if (layoutType == 4) {
                // Type 4: column count comes from ListItemFactory.spanCount, which is 2 unless
                // changed elsewhere.
                listView.getRefreshableView().setLayoutManager(new StaggeredGridLayoutManager(ListItemFactory.spanCount, StaggeredGridLayoutManager.VERTICAL));
                listView.getRefreshableView().addItemDecoration(new NewsRecyclerFragment.SpacingItemDecoration((int)getActivity().getResources().getDimension(R.dimen.kuaishou_left_right_space),
                        (int)getActivity().getResources().getDimension(R.dimen.kuaishou_top_bottom_space),
                        (int)getActivity().getResources().getDimension(R.dimen.kuaishou_left_right_space),
                        (int)getActivity().getResources().getDimension(R.dimen.kuaishou_top_bottom_space)));
                listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());
                // Negative side padding cancels the decoration's outer left/right spacing
                listView.getRefreshableView().setPadding(-(int)getActivity().getResources().getDimension(R.dimen.kuaishou_left_right_space),
                        listView.getRefreshableView().getPaddingTop(),
                        -(int)getActivity().getResources().getDimension(R.dimen.kuaishou_left_right_space),
                        listView.getRefreshableView().getPaddingBottom());
            }
        }
        // Reset on every view creation, with or without arguments.
        GlobalDataCache.getInstance().lastPushIndex = -1;
        return rootView;
    }

    /**
     * Used by layout type 1. Other positions keep top 0, because RecyclerView clears outRect
     * before each call.
     */
    public class TopOffsetDecoration extends RecyclerView.ItemDecoration {

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        /**
         * Gives the first two items the top offset; every item gets the left, right and bottom offsets.
         *
         * @param outRect Rect to receive the output.
         * @param view    The child view to decorate
         * @param parent  RecyclerView this ItemDecoration is decorating
         * @param state   The current state of RecyclerView.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
                outRect.top = top;
            }
            outRect.bottom = bottom;
            outRect.left = left;
            outRect.right = right;
        }

        public TopOffsetDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    };
    /**
     * Used by layout type 4. This is the reverse of TopOffsetDecoration: the first row gets no top
     * spacing.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        /**
         * Gives every item but the first two the top offset; every item gets the left, right and bottom offsets.
         *
         * @param outRect Rect to receive the output.
         * @param view    The child view to decorate
         * @param parent  RecyclerView this ItemDecoration is decorating
         * @param state   The current state of RecyclerView.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // NO_POSITION (-1) falls to the else branch and gets the top spacing.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0 || pos == 1) {
                outRect.top = 0;
            } else {
                outRect.top = top;
            }
            outRect.bottom = bottom;
            outRect.left = left;
            outRect.right = right;
        }

        public SpacingItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.news_list_component_recyclerview;
    }

    @Override
    public void onRefresh(boolean refreshing) {
        listView.refreshFromTop(refreshing);
    }

    @Override
    public void applyToolbarPadding() {
        listView.refreshFromSource();
    }

    /**
     * Left empty; BeforeRefreshListener calls it before every refresh.
     */
    @Override
    protected void releaseResources() {

    }

    @Override
    public void onLoadContent() {
        // Null-checked because this can be called when listView is not set.
        if (listView != null) {
            listView.enableLoadContent();
        }
    }

    @Override
    public void onListViewMovingStatus(int listViewSettling) {
        if (listView != null) {
            listView.setListViewMovingStatus(listViewSettling);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lifecycle is forwarded only when the list implements ListLifecycleCallback. instanceof
        // is false for null, so no separate null check is needed.
        if (listView instanceof ListLifecycleCallback) {
            ((ListLifecycleCallback) listView).onPageStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume is forwarded as both resume and shown, in that order.
        if (listView instanceof ListLifecycleCallback) {
            ((ListLifecycleCallback) listView).onPageResume();
            ((ListLifecycleCallback) listView).onPageShown();
        }
    }

    @Override
    public void onDestroyView() {
        // The list is told before the base class tears the view down.
        if (listView instanceof ListLifecycleCallback) {
            ((ListLifecycleCallback) listView).onPageDestroy();
        }
        super.onDestroyView();
    }

    public void getEmptyMessage() {
        if (listView instanceof ListLifecycleCallback) {
            ((ListLifecycleCallback) listView).handleEmptyMessage();
        }
    }
}
