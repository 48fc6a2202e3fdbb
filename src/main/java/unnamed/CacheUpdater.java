/*
 * Replaces the repository's cached messages with each merged load-more result, as the doOnNext
 * step of MessageRepository.loadMorePage; MessageCache.setMessages ignores empty lists.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class CacheUpdater implements Consumer {

    final MessageRepository repository;

    CacheUpdater(MessageRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object o) throws Exception {
        updateCache((MessageResult) o);
    }

    public void updateCache(MessageResult result) throws Exception {
        repository.cache.setMessages(result.items);
    }
}
