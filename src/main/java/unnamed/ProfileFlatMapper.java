/*
 * Turns a fetched UserInfo into a single success Result for ActivityPresenter. When the profile
 * belongs to the cached logged-in account, matched by an equal non-empty utk, it first copies the
 * nickname, profile URL and intro into that account and posts AccountProfileRefreshEvent on the
 * default EventBus.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

class ProfileFlatMapper implements Function<UserInfo, ObservableSource<ActivityPresenter.Result>> {

    final ActivityPresenter presenter;

    ProfileFlatMapper(ActivityPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public ObservableSource<ActivityPresenter.Result> apply(@NonNull UserInfo userInfo) throws Exception {
        return toProfileSource(userInfo);
    }

    public ObservableSource<ActivityPresenter.Result> toProfileSource(@NonNull UserInfo profile) throws Exception {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.utk) && account.utk.equals(profile.utk)) {
            account.nickname = profile.nickname;
            account.profileUrl = profile.profileUrl;
            account.introduction = profile.intro;
            EventBus.getDefault().post(new AccountProfileRefreshEvent());
        }
        // ofProfile rejects a null profile.
        return Observable.just(ActivityPresenter.Result.ofProfile(profile));
    }
}
