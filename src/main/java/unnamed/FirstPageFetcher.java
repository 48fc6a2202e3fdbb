/*
 * Runs one first-page message request when subscribed, asking for 20 items relative to the given
 * message and notification ids and reporting the result through FetchListener.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class FirstPageFetcher implements ObservableOnSubscribe<MessageListRequest> {

    final MessageRemoteSource remote;
    final MessageListRequest request;
    final String lastMsgId;
    final String lastNtfId;

    FirstPageFetcher(MessageRemoteSource remote, MessageListRequest request, String lastMsgId, String lastNtfId) {
        this.remote = remote;
        this.request = request;
        this.lastMsgId = lastMsgId;
        this.lastNtfId = lastNtfId;
    }

    @Override
    public void subscribe(ObservableEmitter<MessageListRequest> emitter) throws Exception {
        // The listener is attached before the parameters are set and waitUntilReady is called, so
        // a completion callback reaches this emitter.
        request.setListener(new FetchListener(this, emitter));
        request.requestNextPage(lastMsgId, lastNtfId, 20);
        request.waitUntilReady();
    }
}
