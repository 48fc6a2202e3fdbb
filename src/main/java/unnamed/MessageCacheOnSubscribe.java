/*
 * Emits the cache's current list object once per subscription, without copying it, so later
 * setMessages calls change what holders of that list see.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class MessageCacheOnSubscribe implements ObservableOnSubscribe<List<MessageItem>> {

    final MessageCache cache;

    MessageCacheOnSubscribe(MessageCache cache) {
        this.cache = cache;
    }

    @Override
    public void subscribe(ObservableEmitter<List<MessageItem>> emitter) throws Exception {
        if (!emitter.isDisposed())
            emitter.onNext(cache.messages);
    }
}
