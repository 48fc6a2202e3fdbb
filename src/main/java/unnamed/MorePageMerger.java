/*
 * Appends a load-more server page after the cached messages for MessageRepository.loadMorePage and
 * advances the repository's end cursors.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

class MorePageMerger implements BiFunction {

    final MessageRepository repository;

    MorePageMerger(MessageRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o, Object o2) throws Exception {
        return mergeMorePage((List<MessageItem>) o, (MessageListRequest) o2);
    }

    public MessageResult mergeMorePage(List<MessageItem> cache, MessageListRequest request) throws Exception {
        List<MessageItem> merged = new ArrayList<>();
        merged.addAll(cache);

        boolean hasMore = true;

        // For example, cache [c, a, b] plus server [d] gives [c, a, b, d]. On a null or failed
        // request the cache is returned alone with hasMore true.
        if (request != null && request.getResult().isSuccessful() && request.getResponse().isSuccessful()) {
            merged.addAll(request.messages);

            // End ids move on whenever the server sends one; top ids are filled only when the
            // repository has none.
            if (!TextUtils.isEmpty(request.endMsgId)) {
                repository.endMsgId = request.endMsgId;
            }

            if (!TextUtils.isEmpty(request.endNtfId)) {
                repository.endNtfId = request.endNtfId;
            }

            if (TextUtils.isEmpty(repository.topMsgId)) {
                repository.topMsgId = request.topMsgId;
            }

            if (TextUtils.isEmpty(repository.topNtfId)) {
                repository.topNtfId = request.topNtfId;
            }

            hasMore = request.hasMore;
        }

        // The total is 0 here; only the first-page and count-only paths carry msg_count.
        return MessageResult.create(merged, hasMore, 0);
    }

}
