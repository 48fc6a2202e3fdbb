package unnamed;

import java.util.List;

/**
 * A profile page: the view shows a user's info and activity list, the presenter loads them and
 * carries out follow, report and navigation.
 */
public interface ProfileContract {

    interface View extends BaseView2<Presenter> {

        void setLoadingIndicator(boolean active);

        void setEmptyView(boolean empty);

        void showUserInfoData(UserInfo userInfo);

        void showActivityListData(List list, boolean fromCache);

        void showError(int errorType);

        void setMyProfile(boolean myProfile);
    }

    interface Presenter {

        void start();

        /** Nothing is held between visits, so there is nothing to pause. */
        default void pause() {
        }

        void destroy();

        void loadUserInfo();

        void loadNextPage();

        /** Reports the profile's user under category; callback hears the outcome. */
        void onResult(String category, ResultCallback callback);

        void openProfileSettings();

        void checkFollowStatus();

        void follow();

        void unfollow();

        void openFollowingList();

        void openFollowerList();
    }
}
