/*
 * Turns a failed followings request in FriendCheckLoader into a Result, so subscribers get a value
 * instead of an error.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CheckErrorMapper implements Function {
    final FriendCheckLoader owner;
    final FriendCheckLoader.Params params;

    CheckErrorMapper(FriendCheckLoader owner, FriendCheckLoader.Params params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toResult((Throwable)item);
    }

    /**
     * A FollowException keeps its code plus the checked uid; any other throwable becomes the
     * shared EMPTY, code 1, which carries no uid.
     */
    public FriendCheckLoader.Result toResult(@NonNull Throwable throwable) throws Exception {
        return throwable instanceof FollowException
                ? FriendCheckLoader.Result.ofError(((FollowException) throwable).code, params.uid)
                : FriendCheckLoader.Result.EMPTY;
    }
}
