/*
 * FeedView receives items, loading, empty and tutorial state, toolbar padding and refresh
 * completion; FeedPresenter receives position, scroll, refresh, show, tutorial-click and load-more
 * events, some of which the fragment's listeners forward.
 */
package unnamed;

import java.util.List;

public interface WellatroHaoContract {
    interface FeedView extends BaseView<FeedPresenter> {
        void handleEvent(int eventTypeLastMsg, Object... objectTypeToken);

        void showItems(List<NewsItem2> items, boolean autoApply);

        void setLoadingVisible(boolean visible);

        void updateEmptyView(boolean status);

        void showEmptyTutorial(boolean status);

        void applyToolbarPadding();

        void onRefreshComplete();

        /**
         * May return null. FeedUpdateCallback reads indices 0 and 2.
         */
        int[] getLoadState();

        void stopScrolling();
    }

    interface FeedPresenter extends Presenter {
        void onPositionChanged(int position);

        /**
         * Arguments keep the view's order: left, top, old left, old top.
         */
        void onScrolled(int left, int top, int oldLeft, int oldTop);

        void onRefresh();

        void onShow();

        void onTutorialClick();

        void onLoadMore();
    }
}
