/*
 * Converts a FollowerPage from the repository into a success Result carrying its users and its
 * hasMore flag.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class PagedMapper implements Function {
    final PagedFriendListLoader owner;

    PagedMapper(PagedFriendListLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toObservable((FollowerPage)item);
    }

    /**
     * A page with null users throws in ofSuccess; onErrorReturn downstream then yields EMPTY.
     */
    public ObservableSource<PagedFriendListLoader.Result> toObservable(@NonNull FollowerPage followerPage) throws Exception {
        return Observable.just(PagedFriendListLoader.Result.ofSuccess(followerPage.users, followerPage.hasMore));
    }
}
