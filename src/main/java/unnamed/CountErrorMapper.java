/*
 * Maps an error from FollowCountLoader's followings request to a Result, so the view gets an error
 * code instead of an Rx error.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class CountErrorMapper implements Function {
    final FollowCountLoader owner;

    CountErrorMapper(FollowCountLoader owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(@NonNull Object item) throws Exception {
        return toResult((Throwable)item);
    }

    /**
     * A FollowException passes its code through; other throwables map to the shared EMPTY, whose
     * code is 1.
     */
    public FollowCountLoader.Result toResult(@NonNull Throwable throwable) throws Exception {
        return throwable instanceof FollowException
                ? FollowCountLoader.Result.ofError(((FollowException) throwable).code)
                : FollowCountLoader.Result.EMPTY;
    }
}
