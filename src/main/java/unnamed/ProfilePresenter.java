/*
 * Drives a profile screen: start loads the user info and the first activity page, and the view
 * calls back for paging, follow, unfollow, status checks, reporting and navigation. Each request
 * goes to a use case along with a subscriber that carries the result back into this presenter. The
 * AtomicBoolean flags are guards that a method sets and its subscriber clears, so repeated taps
 * are dropped while a request is running. isFollowing is shared by follow, unfollow and
 * checkFollowStatus, so only one of them runs at a time. destroy disposes every use case and drops
 * the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Preconditions;

import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.settings.ProfilePageActivity;
import com.wellatro.news.ui.widgets.profile.ProfileUserInfoItemLayout;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;

public class ProfilePresenter implements ProfileContract.Presenter {
    /**
     * Read by the subscribers for their events; it is also the id that every request here is made
     * for.
     */
    String userId;
    protected ProfileContract.View view;
    /**
     * Set by initMyProfileFlag to 100 for the signed-in user's own profile and 101 otherwise;
     * attached to reported actions.
     */
    private int pageId;
    private boolean isMyProfile = false;
    private ActivityListUseCase activityUseCase;
    private ReportUseCase followUseCase;
    private FriendListLoader followUserUseCase;
    private FollowStatusLoader unfollowUserUseCase;
    private FriendCheckLoader friendUseCase;
    private ActivityPresenter userInfoUseCase;

    /**
     * Starts true so the first page can load; the list subscriber replaces it with each response's
     * hasMore.
     */
    AtomicBoolean hasMore = new AtomicBoolean(true);
    /**
     * Set by loadNextPage and cleared by the list subscriber when its result arrives.
     */
    AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * One guard for follow, unfollow and the status check; the subscriber of each of those
     * requests clears it.
     */
    AtomicBoolean isFollowing = new AtomicBoolean(false);
    /**
     * Set by loadUserInfo and cleared by UserInfoSubscriber.
     */
    AtomicBoolean isLoadingUserInfo = new AtomicBoolean(false);
    /**
     * Cursor for the next page, 0 for the first one; replaced from each successful list response.
     */
    AtomicLong nextCursor = new AtomicLong(0);

    /**
     * @param userId  自己的id或其他的id
     */
    public ProfilePresenter(ProfileContract.View view, String userId) {
        // Both checks throw on null before anything is stored.
        Preconditions.checkNotNull(view);
        Preconditions.checkNotNull(userId);
        this.view = view;
        this.userId = userId;
        this.view.setPresenter(this);
        followUseCase = ProfileUseCaseFactory.createReportUseCase();
        activityUseCase = ProfileUseCaseFactory.createActivityListUseCase();
        userInfoUseCase = ProfileUseCaseFactory.createUserInfoUseCase();
        followUserUseCase = FollowRepositoryFactory.createFollowUseCase();
        unfollowUserUseCase = FollowRepositoryFactory.createUnfollowUseCase();
        friendUseCase = FollowRepositoryFactory.createFollowingCountUseCase();
        // Needs view and userId already set, because it compares userId with the account and tells
        // the view the result.
        initMyProfileFlag();
    }

    @Override
    public void start() {
        // A view that is no longer alive skips both loads.
        if (!view.isAlive()) {
            return;
        }

        loadUserInfo();
        loadNextPage();
    }

    @Override
    public void destroy() {
        followUseCase.dispose();
        activityUseCase.dispose();
        userInfoUseCase.dispose();
        followUserUseCase.dispose();
        unfollowUserUseCase.dispose();
        friendUseCase.dispose();
        // start and the navigation methods read view, so none of them should be called after
        // destroy.
        view = null;
    }

    @Override
    public void loadUserInfo() {
        // Ignored while a user-info request is in flight.
        if (isLoadingUserInfo.get()) {
            return;
        }
        isLoadingUserInfo.set(true);
        userInfoUseCase.execute(ActivityPresenter.Request2.create(userId), new UserInfoSubscriber(this));
    }

    @Override
    public void loadNextPage() {
        // Skips when the last page is already known or a page is loading; the request uses the
        // stored cursor, which is 0 on the first call.
        if (!hasMore.get() || isLoading.get()) {
            return;
        }
        isLoading.set(true);
        activityUseCase.execute(ActivityListUseCase.Request.create(userId, nextCursor.get()), new ProfileActivityListSubscriber(this));
    }

    /**
     * Sends a report about this user with the chosen category; FollowCheckSubscriber maps a true
     * result to callback success, and false or an error to failure.
     */
    @Override
    public void onResult(String category, ResultCallback callback) {
        FollowCheckSubscriber subscriber = new FollowCheckSubscriber(this, callback);
        ReportUseCase.Request request = ReportUseCase.Request.create(userId, category);
        followUseCase.execute(request, subscriber);
    }

    @Override
    public void openProfileSettings() {
        // 指向自己的个人页面，即个人设置页面
        Activity activity = null;
        // The view may be the activity itself or a ProfileFeedFragment; any other view type opens
        // nothing.
        if (view instanceof Activity) {
            activity = (Activity) view;
        } else if (view instanceof ProfileFeedFragment) {
            activity = ((ProfileFeedFragment) view).getActivity();
        }
        if (activity != null) {
            // 进入个人设置页面，隐藏额外选项
            Intent it = new Intent(activity, ProfilePageActivity.class);
            it.putExtra("hideExtraOption", true);
            activity.startActivity(it);
            // The page id comes from the activity when it is a HipuBaseAppCompatActivity,
            // otherwise from this presenter's pageId.
            new ActionReporter.ActionBuilder(ActionMethod.EDIT_PROFILE).setPage(activity instanceof HipuBaseAppCompatActivity ? ((HipuBaseAppCompatActivity) activity).getPageEnumId() : pageId).send();
        }
    }

    @Override
    public void checkFollowStatus() {
        // Posts the in-progress event before the request; FriendStatusSubscriber posts the outcome
        // and clears the guard.
        if (isFollowing.get()) {
            return;
        }
        isFollowing.set(true);
        EventBus.getDefault().post(new TitledFlagEvent(userId, true, false));
        friendUseCase.execute(FriendCheckLoader.Params.of(userId), new FriendStatusSubscriber(this));
    }

    @Override
    public void follow() {
        Activity activity = null;
        if (view instanceof Activity) {
            activity = (Activity) view;
        } else if (view instanceof ProfileFeedFragment) {
            activity = ((ProfileFeedFragment) view).getActivity();
        }
        if (activity != null) {
            Account2 account = GlobalDataCache.getInstance().getAccount();
            LoginFollowCallback loginCallback = new LoginFollowCallback(this);
            // Guests go through the light login screen and LoginFollowCallback follows on return;
            // signed-in users follow at once.
            if (account.isGuest()) {
                LightLoginActivity.launchActivityWithListener(activity, loginCallback, -1, LoginPosition.USER_PROFILE);
            } else {
                followUser();
            }
        }
    }

    /**
     * Shared by follow and LoginFollowCallback; the guard drops a second tap or a late login
     * result while a request runs. The action is reported as soon as the request is sent, not when
     * it succeeds.
     */
    final void followUser() {
        if (isFollowing.get()) {
            return;
        }
        isFollowing.set(true);
        EventBus.getDefault().post(new TitledFlagEvent(userId, true, false));
        followUserUseCase.execute(FriendListLoader.Params.of(userId), new FollowRequestSubscriber(this));
        new ActionReporter.ActionBuilder(ActionMethod.FOLLOW_FRIENDS).setPage(pageId).send();
    }


    @Override
    public void unfollow() {
        if (isFollowing.get()) {
            return;
        }
        isFollowing.set(true);
        // Unlike followUser, this in-progress event carries true as its last flag.
        EventBus.getDefault().post(new TitledFlagEvent(userId, true, true));
        unfollowUserUseCase.execute(FollowStatusLoader.Params.ofKey(userId),new UnfollowRequestSubscriber(this));
        new ActionReporter.ActionBuilder(ActionMethod.CANCEL_FOLLOW_FRIENDS).setPage(pageId).send();
    }

    @Override
    public void openFollowingList() {
        Context context = null;
        if (view instanceof Activity) {
            context = (Activity) view;
        } else if (view instanceof ProfileFeedFragment) {
            context = ((ProfileFeedFragment) view).getActivity();
        } else if (view instanceof ProfileUserInfoItemLayout) {
            context = ((ProfileUserInfoItemLayout) view).getContext();
        }
        if (context != null) {
            // Own profile opens the followed list for the default channel; others open
            // UserFriendActivity with mode 0, the screen openFollowerList opens with mode 1.
            if (isMyProfile) {
                MyFollowedActivity.launchActivity(context, ChannelManager.getInstance().getDefaultChannel());
            } else {
                UserFriendActivity.launchActivity(context, userId, 0);
            }
            // Reports one of two action ids depending on whose profile this is.
            new ActionReporter.ActionBuilder(isMyProfile ? 921 : 919).setPage(pageId).send();
        }
    }

    @Override
    public void openFollowerList() {
        Context context = null;
        if (view instanceof Activity) {
            context = (Activity) view;
        } else if (view instanceof ProfileFeedFragment) {
            context = ((ProfileFeedFragment) view).getActivity();
        } else if (view instanceof ProfileUserInfoItemLayout) {
            context = ((ProfileUserInfoItemLayout) view).getContext();
        }
        if (context != null) {
            UserFriendActivity.launchActivity(context, userId, 1);
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_FANSLIST).setPage(pageId).send();
        }
    }

    /**
     * Compares the signed-in account's utk with userId, tells the view, and picks pageId; a null
     * utk counts as someone else's profile.
     */
    public void initMyProfileFlag() {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (account.utk != null && account.utk.equals(userId)) {
            isMyProfile = true;
        } else {
            isMyProfile = false;
        }
        view.setMyProfile(isMyProfile);
        this.pageId = isMyProfile ? 100 : 101;
    }
}
