/*
 * Runs one load-more request when subscribed, asking for 20 items from the given end ids with
 * reverse_flag set and reporting the result through SourceEmitterListener.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class MorePageFetcher implements ObservableOnSubscribe<MessageListRequest> {

    final MessageRemoteSource remote;
    final MessageListRequest request;
    final String lastMsgId;
    final String lastNtfId;

    MorePageFetcher(MessageRemoteSource remote, MessageListRequest request, String lastMsgId, String lastNtfId) {
        this.remote = remote;
        this.request = request;
        this.lastMsgId = lastMsgId;
        this.lastNtfId = lastNtfId;
    }

    @Override
    public void subscribe(ObservableEmitter<MessageListRequest> emitter) throws Exception {
        // The listener is attached before the parameters are set and waitUntilReady is called, so
        // a completion callback reaches this emitter.
        request.setListener(new SourceEmitterListener(this, emitter));
        request.requestPrevPage(lastMsgId, lastNtfId, 20);
        request.waitUntilReady();
    }
}
