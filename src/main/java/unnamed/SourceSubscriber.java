/*
 * Turns a MessageListRequest into an observable. On subscribe it attaches a listener tied to the
 * emitter, then serializes the request and dispatches it.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SourceSubscriber implements ObservableOnSubscribe<MessageListRequest> {
    final MessageRemoteSource repository;
    final MessageListRequest request;

    SourceSubscriber(MessageRemoteSource repository, MessageListRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public void subscribe(ObservableEmitter<MessageListRequest> emitter) throws Exception {
        // The listener is attached before dispatch, so the finish or cancel callback reaches this
        // emitter.
        request.setListener(new SubscribeEmitterListener(this, emitter));
        request.toJson();
        request.dispatch();
    }
}
