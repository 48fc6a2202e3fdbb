/*
 * Combines a first-page server response with the cached messages for
 * MessageRepository.loadFirstPage. Server items come first, cached ones follow, and the
 * repository's paging cursors are updated from the response.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

class FirstPageMerger implements BiFunction {

    final MessageRepository repository;

    FirstPageMerger(MessageRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o, Object o2) throws Exception {
        return mergeFirstPage((List<MessageItem>) o, (MessageListRequest) o2);
    }

    public MessageResult mergeFirstPage(List<MessageItem> cache, MessageListRequest request) throws Exception {
        List<MessageItem> merged = new ArrayList<>();

        boolean hasMore = true;
        int total = 0;

        // On a null or failed request the result is the cache alone, with hasMore true and total
        // 0. For example, cache [a, b] plus server [c] gives [c, a, b], while a failure gives [a,
        // b].
        if (request != null && request.getResult().isSuccessful() && request.getResponse().isSuccessful()) {
            merged.addAll(request.messages);

            // Top ids move forward whenever the server sends one. End ids are filled only when the
            // repository has none, so the end cursor reached by loading more is kept.
            if (!TextUtils.isEmpty(request.topMsgId)) {
                repository.topMsgId = request.topMsgId;
            }

            if (!TextUtils.isEmpty(request.topNtfId)) {
                repository.topNtfId = request.topNtfId;
            }

            if (TextUtils.isEmpty(repository.endMsgId)) {
                repository.endMsgId = request.endMsgId;
            }

            if (TextUtils.isEmpty(repository.endNtfId)) {
                repository.endNtfId = request.endNtfId;
            }

            hasMore = request.hasMore;
            total = request.msgCount;
        }

        merged.addAll(cache);

        return MessageResult.create(merged, hasMore, total);
    }


}
