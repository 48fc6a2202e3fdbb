/*
 * Stores each merged first-page result as the repository's cached message list, as the doOnNext
 * step of MessageRepository.loadFirstPage; the cache ignores empty lists.
 */
package unnamed;

import io.reactivex.functions.Consumer;

class CacheWriter implements Consumer {

    final MessageRepository repository;

    CacheWriter(MessageRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object o) throws Exception {
        cacheResult((MessageResult) o);
    }

    public void cacheResult(MessageResult result) throws Exception {
        repository.cache.setMessages(result.items);
    }
}
