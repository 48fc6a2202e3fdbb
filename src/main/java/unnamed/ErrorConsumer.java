/*
 * Error handler of the local answer load: it prints the stack trace and leaves the view and the
 * answers list unchanged.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
    final LocalInterestAnswers presenter;

    ErrorConsumer(LocalInterestAnswers presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        onError(throwable);
    }

    public void onError(@NonNull Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
