/*
 * Turns a finished count-only request into a single MessageResult with no items, hasMore false and
 * the server's msg_count as total, for MessageRepository.loadCountOnly.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class EmptyPageWrapper implements Function {

    final MessageRepository repository;

    EmptyPageWrapper(MessageRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return wrapPage((MessageListRequest) o);
    }

    public ObservableSource<MessageResult> wrapPage(MessageListRequest request) throws Exception {
        int total = 0;
        // A null or unsuccessful request still emits a result, with total 0 rather than an error.
        if (request != null && request.getResult().isSuccessful() && request.getResponse().isSuccessful()) {
            total = request.msgCount;
        }

        return Observable.just(MessageResult.create(null, false, total));
    }
}
