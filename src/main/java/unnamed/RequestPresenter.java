/*
 * Base for presenters that turn a request into an RxJava Observable. execute subscribes on the
 * subscribe scheduler and delivers on the observe scheduler. It keeps each subscription in one
 * CompositeDisposable, so a single dispose call ends every request still running.
 */
package unnamed;

import android.support.v4.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public abstract class RequestPresenter<Request, Response> {

    private Scheduler subscribeScheduler;

    private Scheduler observeScheduler;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public RequestPresenter(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        // Null schedulers fall back to the io pool for the work and the Android main thread for
        // results.
        this.subscribeScheduler = subscribeScheduler == null ? Schedulers.io() : subscribeScheduler;
        this.observeScheduler = observeScheduler == null ? AndroidSchedulers.mainThread() : observeScheduler;
    }

    public void execute(Request request, DisposableObserver<Response> disposableObserver) {
        // A null observer fails here, before the observable is created.
        Preconditions.checkNotNull(disposableObserver);
        addSubscription(createObservable(request).subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribeWith(disposableObserver));
    }

    public abstract Observable<Response> createObservable(Request request);

    public void addSubscription(Disposable disposable) {
        Preconditions.checkNotNull(disposable);
        Preconditions.checkNotNull(subscriptions);
        subscriptions.add(disposable);
    }

    /**
     * Once disposed, the CompositeDisposable disposes anything added later at once, so an execute
     * after dispose is cancelled immediately.
     */
    public void dispose() {
        Preconditions.checkNotNull(subscriptions);
        if (!subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }
}
