/*
 * Process-wide repository that joins the in-memory cache with server pages and keeps the four
 * paging cursors that the mergers advance. loadFirstPage and loadMorePage zip one cache snapshot
 * with one server request, merge them and write the merged list back to the cache. loadCountOnly
 * bypasses the cache, and clear resets the cursors and the cache.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

public class MessageRepository implements MessageSource {

    /**
     * volatile together with the second null check inside the lock lets getInstance create a
     * single instance even when threads race.
     */
    private static volatile MessageRepository INSTANCE;

    /**
     * These cursors start as null, which TextUtils.isEmpty treats as empty, so the mergers'
     * emptiness checks see them as unset.
     */
    public String topMsgId;
    public String topNtfId;
    public String endMsgId;
    public String endNtfId;

    MessageCache cache = new MessageCache();
    private MessageRemoteSource remote = new MessageRemoteSource();

    public static MessageRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MessageRepository.class) {
                if (INSTANCE == null)
                    INSTANCE = new MessageRepository();
            }
        }
        return INSTANCE;
    }

    private MessageRepository() {

    }

    @Override
    public Observable<MessageResult> loadFirstPage() {
        Observable<List<MessageItem>> cacheObs = cache.getMessages();
        // Cursors are read when this method is called, not at subscription; a merge that runs
        // later changes the fields but not this request.
        Observable<MessageListRequest> remoteObs = remote.fetchFirstPage(this.topMsgId, this.topNtfId);

        return Observable.zip(cacheObs, remoteObs, new FirstPageMerger(this)).doOnNext(new CacheWriter(this));
    }

    @Override
    public Observable<MessageResult> loadMorePage() {
        Observable<List<MessageItem>> cacheObs = cache.getMessages();
        Observable<MessageListRequest> remoteObs = remote.fetchMorePage(endMsgId, endNtfId);

        return Observable.zip(cacheObs, remoteObs, new MorePageMerger(this)).doOnNext(new CacheUpdater(this));
    }

    @Override
    public Observable<MessageResult> loadCountOnly() {
        Observable<MessageListRequest> remoteObs = remote.fetchCountOnly();
        return remoteObs.flatMap(new EmptyPageWrapper(this));
    }

    @Override
    public void clear() {
        this.topMsgId = "";
        this.topNtfId = "";
        this.endMsgId = "";
        this.endNtfId = "";
        cache.clear();
    }


}
