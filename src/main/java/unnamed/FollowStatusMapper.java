/*
 * Wraps the user list returned by the unfollow request into one success FollowStatusLoader.Result.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

class FollowStatusMapper implements Function {
    final FollowStatusLoader owner;

    FollowStatusMapper(FollowStatusLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toObservable((List)item);
    }

    /**
     * Emits one Result per list; a null list throws in ofSuccess and is then mapped to EMPTY
     * downstream.
     */
    public ObservableSource<FollowStatusLoader.Result> toObservable(@NonNull List<UserInfo2> obj) throws Exception {
        return Observable.just(FollowStatusLoader.Result.ofSuccess(obj));
    }
}
