/*
 * Callback for one page request of PagedServerFetchSource. Each outcome first sets the source's
 * pageDone flag and notifies the manager lock while holding it, which wakes the fetch loop waiting
 * on that page; only then does it report to the emitter. The shared remaining counter starts at
 * the page count.
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class PagedFetchCallback implements FavoriteCallbacks.FailureCallback {

    final PagedServerFetchSource parent;
    final ObservableEmitter emitter;
    final AtomicInteger remaining;

    PagedFetchCallback(PagedServerFetchSource source, ObservableEmitter emitter, AtomicInteger remaining) {
        this.parent = source;
        this.emitter = emitter;
        this.remaining = remaining;
    }

    @Override
    public void onFailureCode(int code) {
        synchronized (this.parent.manager.lock) {
            this.parent.pageDone = true;
            this.parent.manager.lock.notify();
        }

        if (!this.emitter.isDisposed()) {
            // An error code does not decrement remaining, so the counter stops matching the number
            // of pages still due.
            this.emitter.onError(new Throwable("errorWhenCall2ndAPI"));
        }
    }

    @Override
    public void onItems(List<NewsItem4> items) {
        synchronized (this.parent.manager.lock) {
            this.parent.pageDone = true;
            this.parent.manager.lock.notify();
        }

        if (!this.emitter.isDisposed()) {
            this.emitter.onNext(items);
            // For example, with 3 pages the third successful page takes the count from 1 to 0 and
            // completes right after its items.
            if (this.remaining.decrementAndGet() == 0) {
                this.emitter.onComplete();
            }
        }
    }

    @Override
    public void onFailure() {
        synchronized (this.parent.manager.lock) {
            this.parent.pageDone = true;
            this.parent.manager.lock.notify();
        }

        if (this.remaining.decrementAndGet() == 0) {
            this.emitter.onComplete();
        } else {
            // A failed page that is not the last emits an empty list, so each page still yields a
            // value.
            this.emitter.onNext(new ArrayList<>());
        }
    }
}
