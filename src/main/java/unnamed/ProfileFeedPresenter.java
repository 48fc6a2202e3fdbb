/*
 * Loads a user's activity timeline and runs follow and unfollow requests for a profile view. The
 * constructor registers itself with the view and creates the three use-case services. start()
 * stamps a start time in seconds and requests the first page, with results handed to
 * ActivityListSubscriber. Atomic flags gate the work: isLoading blocks overlapping page loads, and
 * isActionPending, set before each follow or unfollow request, makes further requests no-ops while
 * it is true. detach() disposes the services and drops the view.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.guide.LightLoginActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;

public class ProfileFeedPresenter implements ProfileFeedContract.Presenter {
    private int sourceType = 0;
    String userId;
    AtomicBoolean isFirstPage = new AtomicBoolean(true);
    AtomicBoolean isLoading = new AtomicBoolean(false);
    AtomicBoolean isActionPending = new AtomicBoolean(false);
    ProfileFeedContract.View view;
    private ActivityTimeline feedService;
    /**
     * Null until start(), and loadNextPage dereferences it, so start() must run before any page
     * load.
     */
    AtomicLong startTime;

    private FollowStatusLoader unfollowService;
    private FriendListLoader followService;

    /**
     * Static, so the flag is shared by every presenter instance and changes only through the
     * setter.
     */
    private static boolean loginInProgress = false;

    public static void setLoginInProgress(boolean inProgress) {
        loginInProgress = inProgress;
    }

    public static boolean isLoginInProgress() {
        return loginInProgress;
    }

    public ProfileFeedPresenter(ProfileFeedContract.View view, String userId) {
        Checks.checkNotNull(view);
        Checks.checkNotNull(userId);
        this.view = view;
        this.userId = userId;
        // The view receives this presenter before the services are created, so setPresenter must
        // not trigger a load.
        this.view.setPresenter(this);
        this.followService = FollowRepositoryFactory.createFollowUseCase();
        this.unfollowService = FollowRepositoryFactory.createUnfollowUseCase();
        this.feedService = ActivityTimelineFactory.create();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void start() {
        if (!view.isAlive()) {
            return;
        }
        // Seconds since the epoch; each request in loadNextPage reuses this one value.
        startTime = new AtomicLong(System.currentTimeMillis() / 1000);
        loadNextPage();
    }

    @Override
    public void detach() {
        followService.dispose();
        unfollowService.dispose();
        feedService.dispose();
        view = null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadNextPage() {
        // Proceeds only while isFirstPage is true and no load is in flight. isLoading is set
        // before execute, so a second call from scrolling during the request is dropped.
        if (!isFirstPage.get()) {
            return;
        }
        if (isLoading.get()) {
            return;
        }
        isLoading.set(true);
        if (!isFirstPage.get()) {
            view.setLoadingIndicator(true);
        }
        ActivityTimeline.Params params = ActivityTimeline.Params.of(startTime.get());
        feedService.execute(params, new ActivityListSubscriber(this));
    }

    @Override
    public void onResult(String type, ResultCallback callback) {

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onBackPressed() {

    }

    /**
     * The activity is taken from the view itself or from a ProfileFeedFragment's host; for any
     * other view, or a detached fragment, nothing happens. Guests are sent to login with a
     * callback carrying the user id and name, and others follow at once.
     */
    public void followUser(final String userId, final String userName) {
        Activity activity = null;
        if (view instanceof Activity) {
            activity = (Activity) view;
        } else if (view instanceof ProfileFeedFragment) {
            activity = ((ProfileFeedFragment) view).getActivity();
        }
        if (activity == null) {
            return;
        }
        Account2 account = UserManager.getInstance().getAccount();
        FollowLoginCallback listener = new FollowLoginCallback(this, userId, userName);
        if (account.isGuest()) {
            LightLoginActivity.launchActivityWithListener(activity, listener, -1, LoginPosition.USER_PROFILE);
        } else {
            doFollow(userId, userName);
        }
    }

    /**
     * The TitledFlagEvent is posted before the request is made, and the action report is tagged
     * with sourceType as its page.
     */
    final void doFollow(final String userId, final String userName) {
        if (!isActionPending.get()) {
            isActionPending.set(true);
            EventBus.getDefault().post(new TitledFlagEvent(userId, userName, true, false));
            followService.execute(FriendListLoader.Params.of(userId), new FollowUserSubscriber(this, userId, userName));
            new ActionReporter.ActionBuilder(ActionMethod.FOLLOW_FRIENDS).setPage(sourceType).send();
        }
    }

    @Override
    public void onLoginResult() {

    }

    /**
     * Mirrors doFollow, with the last TitledFlagEvent argument set to true and the unfollow
     * service and report method used.
     */
    public void doUnfollow(final String userId, final String userName) {
        if (!isActionPending.get()) {
            isActionPending.set(true);
            EventBus.getDefault().post(new TitledFlagEvent(userId, userName, true, true));
            unfollowService.execute(FollowStatusLoader.Params.ofKey(userId), new UnfollowUserSubscriber(this, userId, userName));
            new ActionReporter.ActionBuilder(ActionMethod.CANCEL_FOLLOW_FRIENDS).setPage(sourceType).send();
        }
    }

    @Override
    public void onFollowStateChanged() {

    }

    @Override
    public void onUnfollowStateChanged() {

    }
}
