package unnamed;

import java.util.List;

/**
 * Declares the view and presenter sides of the follow list screen; FollowPresenter implements
 * Presenter and drives a View2 through loading, error and user-list calls.
 */
public interface FollowContract {
    interface View2 extends BaseView<Presenter> {
        void setError(boolean error);

        void showError(int code);

        void showUsers(List<UserInfo2> userInfo2s, boolean hasMore, boolean append);

        void setLoading(boolean loading);

        /**
         * FollowPresenter treats 0 as the full followings list and any other value as the paged
         * list from loadFollowerPage.
         */
        int getListType();
    }

    interface Presenter extends unnamed.Presenter {
        interface FollowCallback {
            /**
             * 用以通知关注某一用户的进度与结果
             * @param token 被关注用户的标识
             * @param notify 请求是否仍在进行中
             * @param status 关注是否成功
             */
            void onFollowResult(String token, boolean notify, boolean status);
        }

        void follow(UserInfo2 user, FollowCallback callback);

        void openProfile(UserInfo2 user);

        /**
         * 关注状态有变化时刷新列表
         */
        void refreshIfChanged();

        /**
         * 刷新当前列表
         */
        void refresh();

        boolean isSelfEmpty();

        /**
         * @return 不同状况的空信息
         */
        int getEmptyMessageRes();
    }
}
