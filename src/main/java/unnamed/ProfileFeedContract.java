package unnamed;

import java.util.List;

/**
 * Contract between a friend's profile feed and the presenter that pages it and follows or
 * unfollows its user.
 */
public interface ProfileFeedContract {

    interface View {
        void setPresenter(Presenter presenter);

        boolean isAlive();

        void setLoadingIndicator(boolean active);

        void setEmptyView(boolean empty);

        void showActivityListData(List list, boolean hasMore);

        void showError(int code);
    }

    interface Presenter {
        void start();

        void detach();

        void onRefresh();

        void loadNextPage();

        void onResult(String type, ResultCallback callback);

        void onRefreshStart();

        void onLoadMoreStart();

        void onBackPressed();

        void onLoginResult();

        void onFollowStateChanged();

        void onUnfollowStateChanged();
    }
}
