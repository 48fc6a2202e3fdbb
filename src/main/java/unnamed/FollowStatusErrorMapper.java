/*
 * Maps an error from FollowStatusLoader's unfollow request into a Result, so subscribers receive a
 * value.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class FollowStatusErrorMapper implements Function {
    final FollowStatusLoader owner;

    FollowStatusErrorMapper(FollowStatusLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toResult((Throwable)item);
    }

    /**
     * A FollowException keeps its code; anything else becomes the shared EMPTY, whose code 1 is
     * not SUCCESS.
     */
    public FollowStatusLoader.Result toResult(@NonNull Throwable throwable) throws Exception {
        return throwable instanceof FollowException
                ? FollowStatusLoader.Result.ofError(((FollowException) throwable).code)
                : FollowStatusLoader.Result.EMPTY;
    }
}
