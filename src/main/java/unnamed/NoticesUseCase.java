/*
 * Use case that returns the source's first-page load and ignores its request parameter. The
 * schedulers go unchanged to the base class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * 加载第一页的通告
 */
public class NoticesUseCase extends RequestPresenter<MessageListRequest, MessageResult> {
    private MessageSource source;

    public NoticesUseCase(Scheduler execScheduler, Scheduler postScheduler, MessageSource source) {
        super(execScheduler, postScheduler);
        this.source = source;
    }

    @Override
    public Observable<MessageResult> createObservable(MessageListRequest parameter) {
        // The presenter's start calls this with a null request.
        return source.loadFirstPage();
    }

}
