/*
 * Wraps the user list returned by the follow request into one success FriendListLoader.Result.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

class ListMapper implements Function {
    final FriendListLoader owner;

    ListMapper(FriendListLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toObservable((List)item);
    }

    /**
     * A null list throws in ofSuccess and is mapped to EMPTY by the later onErrorReturn.
     */
    public ObservableSource<FriendListLoader.Result> toObservable(@NonNull List<UserInfo2> obj) throws Exception {
        return Observable.just(FriendListLoader.Result.ofSuccess(obj));
    }
}
