package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Requests the server one page of item ids at a time, waiting on the manager lock until the page
 * callback has marked the page done, which it may do before the wait begins.
 */
class PagedServerFetchSource implements ObservableOnSubscribe<List<NewsItem4>> {

    final List list;
    final FavoritesDataSource manager;
    final FavoritesDataSource.ViewAliveCallback callback;
    /**
     * Set by the page callback and cleared by the fetch loop, both under the manager lock.
     */
    boolean pageDone;

    PagedServerFetchSource(FavoritesDataSource manager, List list, FavoritesDataSource.ViewAliveCallback callback) {
        this.manager = manager;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<List<NewsItem4>> emitter) throws Exception {
        // Smaller pages on slow networks
        String networkType = NetworkUtil.getNetworkTypeName();
        int pageSize;
        // Any other type, null included, gets 400-item pages.
        if (!"2g".equals(networkType) && !"3g".equals(networkType)) {
            pageSize = 400;
        } else {
            pageSize = 50;
        }

        int count = this.list.size();
        int remaining = count;
        int pageCount = 0;
        // Ceiling division: 1000 items at 400 make 3 pages of 400, 400 and 200.
        while (remaining > 0) {
            remaining -= pageSize;
            pageCount++;
        }

        // Each page callback counts this down and completes the stream at zero. An empty list
        // sends no request, so nothing is emitted.
        AtomicInteger pendingPages = new AtomicInteger(pageCount);
        int from = 0;
        // Paging stops early once isFavoriteChanged returns false.
        while (from < count && this.callback.isFavoriteChanged()) {
            int to;
            if (from + pageSize > count) {
                to = count;
            } else {
                to = from + pageSize;
            }

            List page;
            try {
                // to never exceeds count, so this throws only if the list shrank after count was
                // read.
                page = this.list.subList(from, to);
            } catch (IndexOutOfBoundsException e) {
                String message = "From " + String.valueOf(from) + ", to " + String.valueOf(to) + ", count "
                        + String.valueOf(count) + ", size " + String.valueOf(this.list.size()) + ", userId "
                        + this.manager.dbStore.getUserId();
                Throwable cause = new Throwable(message, e);
                AnalyticsHelper.reportThrowable(new RuntimeException("ImpossibleException", cause));
                return;
            }

            List<String> ids = new ArrayList<>();
            for (NewsItem4 item : (List<NewsItem4>) page) {
                ids.add(item.uid);
            }

            // The ids are kept on the shared netApi, so setting them and requesting must stay
            // paired.
            this.manager.netApi.setUidFilter(ids);
            this.manager.netApi.loadTags(new PagedFetchCallback(this, emitter, pendingPages));
            // Wait until the callback has handled this page
            synchronized (this.manager.lock) {
                try {
                    // Interruption ends paging with an error unless the subscriber has already
                    // disposed.
                    while (!this.pageDone) {
                        this.manager.lock.wait();
                    }
                    this.pageDone = false;
                } catch (InterruptedException e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Throwable("stopFetchFromServerInterrupted"));
                    }
                    return;
                }
                from = to;
            }
        }
    }
}
