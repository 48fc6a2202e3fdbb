/*
 * Decides whether the uid in params appears among the logged-in account's followings, and wraps
 * the answer in a single FriendCheckLoader result.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

class CheckMapper implements Function {
    final FriendCheckLoader owner;
    final FriendCheckLoader.Params params;

    CheckMapper(FriendCheckLoader owner, FriendCheckLoader.Params params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toObservable((List)item);
    }

    /**
     * Scans in list order and returns at the first user whose utk equals params.uid, skipping null
     * entries. An empty list, or no match, yields followed false. Both outcomes carry code
     * SUCCESS.
     */
    public ObservableSource<FriendCheckLoader.Result> toObservable(@NonNull List<UserInfo2> items) throws Exception {
        String uid = params.uid;
        for (UserInfo2 user : items) {
            if (user != null) {
                if (TextUtils.equals(uid, user.utk)) {
                    return Observable.just(FriendCheckLoader.Result.ofResult(true, uid));
                }
            }
        }

        return Observable.just(FriendCheckLoader.Result.ofResult(false, uid));
    }
}
