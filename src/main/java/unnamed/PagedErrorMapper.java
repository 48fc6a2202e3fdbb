/*
 * Turns a failed follower-page request into a PagedFriendListLoader.Result, so subscribers get a
 * value instead of an error.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class PagedErrorMapper implements Function {
    final PagedFriendListLoader owner;

    PagedErrorMapper(PagedFriendListLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toResult((Throwable)item);
    }

    /**
     * A FollowException keeps its code; other throwables give the shared EMPTY, code 1 with
     * hasMore false.
     */
    public PagedFriendListLoader.Result toResult(@NonNull Throwable throwable) throws Exception {
        return throwable instanceof FollowException
                ? PagedFriendListLoader.Result.ofError(((FollowException) throwable).code)
                : PagedFriendListLoader.Result.EMPTY;
    }
}
