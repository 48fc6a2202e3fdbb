/*
 * Wraps the followings list returned for FollowCountLoader into one success Result.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

class CountMapper implements Function {
    final FollowCountLoader owner;

    CountMapper(FollowCountLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toObservable((List)item);
    }

    /**
     * A null list makes ofSuccess throw, and because onErrorReturn sits after this flatMap,
     * CountErrorMapper then turns it into EMPTY.
     */
    public ObservableSource<FollowCountLoader.Result> toObservable(@NonNull List<UserInfo2> userInfo2s) throws Exception {
        return Observable.just(FollowCountLoader.Result.ofSuccess(userInfo2s));
    }
}
