package unnamed;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer of one loader's result: subclasses take the value in onNext; a failure is only
 * logged and completion needs nothing.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        LogHelper.logWarnWithThrowable(getClass().getSimpleName(), "load failed", e);
    }

    @Override
    public void onComplete() {
    }
}
