/*
 * Drives the follow screen. It loads either the whole followings list or a paged list into the
 * view, sends follow requests, opens profiles and picks the empty-state text. A single loading
 * flag is shared by refresh and doFollow, so a new request is ignored while one started here is
 * pending. The result observers clear that flag and the view's spinner. start registers for
 * EventBus and refreshes, and dispose unregisters. A matching UidChangedEvent swaps the uid and
 * reloads.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.util.Preconditions;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ProfileFeedActivity;

import com.wellatro.news.report.protoc.ActionMethod;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowPresenter implements FollowContract.Presenter {
    final FollowContract.View2 view;
    private FollowCountLoader followCountLoader;
    private PagedFriendListLoader pagedFriendLoader;
    private FriendListLoader friendListLoader;
    /**
     * Set by refresh and doFollow. Cleared by the three result observers, or by a load that finds
     * no usable identity.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Offset that loadPagedFriends sends; it grows only as PagedFriendObserver adds each
     * successful page's size.
     */
    int loadedCount = 0;
    private String uid;
    private String nickname;
    private String alias;
    private String tag;
    private int source = 0;

    /**
     * Clears nickname, tag and alias, so the load methods and isSelf fall back to uid alone; with
     * an empty uid no identity remains and loads stop early.
     */
    public void setUid(String uid) {
        this.uid = uid;
        nickname = "";
        tag = "";
        alias = "";
    }

    public FollowPresenter(FollowContract.View2 view) {
        Preconditions.checkNotNull(view);
        this.view = view;
        this.view.setPresenter(this);
        followCountLoader = FollowRepositoryFactory.createFollowingUseCase();
        pagedFriendLoader = FollowRepositoryFactory.createFollowerUseCase();
        friendListLoader = FollowRepositoryFactory.createFollowUseCase();
    }

    @Override
    public void start() {
        if (view.isAlive()) {
            // EventBus throws if the same subscriber registers twice, so repeated start calls need
            // this check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            refresh();
        }
    }

    @Override
    public void dispose() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void refresh() {
        // Drops the call while any request started here is pending, a follow included.
        if (loading.get()) {
            return;
        }
        loading.set(true);
        view.setLoading(true);
        // List type 0 loads the whole followings list in one request; any other type loads a page
        // at offset loadedCount.
        if (view.getListType() == 0) {
            loadFriends();
        } else {
            loadPagedFriends();
        }
    }

    @Override
    public void refreshIfChanged() {
        // Reloads only the followings list, and once per change: the global flag is consumed
        // before refresh runs. If a load is already pending, the flag is still cleared and that
        // refresh is dropped.
        if (HipuApplication.getInstance().isUserFollowingChanged && view.getListType() == 0) {
            HipuApplication.getInstance().isUserFollowingChanged = false;
            refresh();
        }
    }

    @Override
    public void follow(UserInfo2 user, FollowCallback callback) {
        Preconditions.checkNotNull(user);
        // Identity priority is a non-empty utk alone, else profile paired with userId, else
        // username paired with userId; ofPair throws NullPointerException if either value is null.
        if (!TextUtils.isEmpty(user.utk)) {
            doFollow(FriendListLoader.Params.of(user.utk), callback);
        } else if (!TextUtils.isEmpty(user.profile)) {
            doFollow(FriendListLoader.Params.ofPair(user.profile, user.userId), callback);
        } else {
            doFollow(FriendListLoader.Params.ofPair(user.username, user.userId), callback);
        }
    }

    private void doFollow(FriendListLoader.Params params, final FollowCallback callback) {
        // Shares the loading flag with refresh, so a follow tapped during a list load is ignored
        // and no callback fires.
        if (loading.get()) {
            return;
        }
        loading.set(true);
        if (callback != null) {
            // The first callback marks the request as pending with status false;
            // FollowResultObserver sends the final one, keyed by the same getKey value.
            callback.onFollowResult(params.getKey(), true, false);
        }
        friendListLoader.execute(params, new FollowResultObserver(this, callback, params));
        new ActionReporter.ActionBuilder(ActionMethod.FOLLOW_FRIENDS)
                .setPage(source)
                .send();
    }

    @Override
    public void openProfile(UserInfo2 user) {
        Preconditions.checkNotNull(user);
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ProfileFeedActivity.launchActivity(activity, user.utk);

            Account2 account = GlobalDataCache.getInstance().getAccount();
            // Action 910 when the profile belongs to the logged-in account (same utk); 913
            // otherwise, or when nobody is logged in.
            int action = (account != null && TextUtils.equals(user.utk, account.utk))
                    ? 910
                    : 913;
            new ActionReporter.ActionBuilder(action)
                    .setPage(source)
                    .send();
        }
    }

    @Override
    public boolean isSelfEmpty() {
        return view.getListType() == 1 && isSelf();
    }

    @Override
    public int getEmptyMessageRes() {
        if (view.getListType() == 0) {
            return isSelf()
                    ? R.string.me_no_friend
                    : R.string.other_no_friend;
        } else {
            return isSelf()
                    ? R.string.me_no_fans
                    : R.string.other_no_fans;
        }
    }

    /**
     * Returns false with no account. A non-empty uid is compared with account.utk; otherwise
     * account.userId is compared as text with tag, so userId 42 matches tag "42".
     */
    private boolean isSelf() {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (account == null) {
            return false;
        }
        return !TextUtils.isEmpty(uid)
                ? TextUtils.equals(account.utk, uid)
                : TextUtils.equals(String.valueOf(account.userId), tag);
    }

    private void loadFriends() {
        FollowCountLoader.Params params = null;
        if (!TextUtils.isEmpty(uid)) {
            params = FollowCountLoader.Params.of(uid);
        } else if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(tag)) {
            params = FollowCountLoader.Params.ofPairFlagged(nickname, tag);
        } else if (!TextUtils.isEmpty(alias) && !TextUtils.isEmpty(tag)) {
            params = FollowCountLoader.Params.ofPair(alias, tag);
        }
        // No usable identity: the flags are reset here because no observer will run to clear them,
        // and debug builds show a toast.
        if (params == null) {
            if (CommonBusinessModule.getInstance().isDebug()) {
                ToastUtil.show("参数有误", false);
            }
            loading.set(false);
            view.setLoading(false);
            return;
        }
        followCountLoader.execute(params, new FriendCountObserver(this));
    }

    private void loadPagedFriends() {
        PagedFriendListLoader.Params params = null;
        if (!TextUtils.isEmpty(uid)) {
            params = PagedFriendListLoader.Params.ofPage(uid, loadedCount);
        } else if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(tag)) {
            params = PagedFriendListLoader.Params.ofPairPageFlagged(nickname, tag, loadedCount);
        } else if (!TextUtils.isEmpty(alias) && !TextUtils.isEmpty(tag)) {
            params = PagedFriendListLoader.Params.ofPairPage(alias, tag, loadedCount);
        }
        if (params == null) {
            if (CommonBusinessModule.getInstance().isDebug()) {
                ToastUtil.show("参数有误", false);
            }
            loading.set(false);
            view.setLoading(false);
            return;
        }
        pagedFriendLoader.execute(params, new PagedFriendObserver(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (!(event instanceof UidChangedEvent)) {
            return;
        }
        // Only a presenter showing the old uid takes the change; TextUtils.equals treats two nulls
        // as equal, so a presenter with no uid also takes newUid when oldUid is null.
        if (TextUtils.equals(((UidChangedEvent) event).oldUid, this.uid)) {
            this.uid = ((UidChangedEvent) event).newUid;
            refresh();
        }
    }
}
