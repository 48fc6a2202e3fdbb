/*
 * Turns a failure in FriendListLoader's follow request into a Result, so FollowResultObserver
 * receives a value it can report.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ListErrorMapper implements Function {
    final FriendListLoader owner;

    ListErrorMapper(FriendListLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toResult((Throwable) item);
    }

    /**
     * A FollowException keeps its code, so 651 reaches the observer's special message; other
     * throwables become EMPTY, code 1.
     */
    public FriendListLoader.Result toResult(@NonNull Throwable throwable) throws Exception {
        return throwable instanceof FollowException
                ? FriendListLoader.Result.ofError(((FollowException) throwable).code)
                : FriendListLoader.Result.EMPTY;
    }
}
