/*
 * Operations a message repository offers: load the first page, load more, load the count only, and
 * reset.
 */
package unnamed;

import io.reactivex.Observable;

public interface MessageSource {
    Observable<MessageResult> loadFirstPage();

    Observable<MessageResult> loadMorePage();

    Observable<MessageResult> loadCountOnly();

    void clear();
}
