/*
 * Use case that asks the message source for counts only. It ignores its request parameter and
 * passes both schedulers unchanged to the base class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * 加载数量
 */
public class LikesUseCase extends RequestPresenter<MessageListRequest, MessageResult> {
    private MessageSource source;

    public LikesUseCase(Scheduler execScheduler, Scheduler postScheduler, MessageSource source) {
        super(execScheduler, postScheduler);
        this.source = source;
    }

    @Override
    public Observable<MessageResult> createObservable(MessageListRequest parameter) {
        // A null parameter is accepted here, since it is never read.
        return source.loadCountOnly();
    }

}
