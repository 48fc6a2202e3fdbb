/*
 * Creates cold Observables for the three message-list calls. Each gets its own new
 * MessageListRequest, whose listener starts as null and is replaced by the subscribe handler.
 */
package unnamed;

import io.reactivex.Observable;

public class MessageRemoteSource {
    public Observable<MessageListRequest> fetchFirstPage(String topMsgId,
                                                         String topNtfId) {
        MessageListRequest request = new MessageListRequest(null);

        return Observable.create(new FirstPageFetcher(this, request, topMsgId, topNtfId));
    }

    public Observable<MessageListRequest> fetchMorePage(String endMsgId,
                                                        String endNtfId) {
        MessageListRequest request = new MessageListRequest(null);

        return Observable.create(new MorePageFetcher(this, request, endMsgId, endNtfId));
    }

    public Observable<MessageListRequest> fetchCountOnly() {
        MessageListRequest request = new MessageListRequest(null);

        return Observable.create(new SourceSubscriber(this, request));
    }
}
