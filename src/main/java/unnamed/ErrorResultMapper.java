/*
 * Maps an error from the profile stream to a Result, so ActivityPresenter emits a value instead of
 * failing.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorResultMapper implements Function<Throwable, ActivityPresenter.Result> {

    final ActivityPresenter presenter;

    ErrorResultMapper(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ActivityPresenter.Result apply(@NonNull Throwable throwable) throws Exception {
        return toErrorResult(throwable);
    }

    public ActivityPresenter.Result toErrorResult(@NonNull Throwable throwable) throws Exception {
        ActivityPresenter.Result r;
        // An ApiCodeException becomes a status Result carrying its errorCode, and ofStatus rejects
        // a code of 0. Any other error yields the shared EMPTY result.
        if (throwable instanceof ApiCodeException) {
            r = ActivityPresenter.Result.ofStatus(((ApiCodeException) throwable).errorCode);
        } else {
            r = ActivityPresenter.Result.EMPTY;
        }
        return r;
    }
}
