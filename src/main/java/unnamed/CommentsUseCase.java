/*
 * Use case that returns the message source's next-page load. The request parameter is ignored, and
 * the two schedulers are only handed to the base class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * 加载消息列表，不需要Request
 */
public class CommentsUseCase extends RequestPresenter<MessageListRequest, MessageResult> {
    private MessageSource source;

    public CommentsUseCase(Scheduler execScheduler, Scheduler postScheduler, MessageSource source) {
        super(execScheduler, postScheduler);
        this.source = source;
    }

    @Override
    public Observable<MessageResult> createObservable(MessageListRequest parameter) {
        // The parameter is never read, so callers may pass null, as the presenter's reload does.
        return source.loadMorePage();
    }

}
