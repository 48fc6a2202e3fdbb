package unnamed;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * Loads one page of the timeline of the users the reader follows (their posts and comments),
 * older than the given time stamp. A failed load answers with its code.
 */
public class ActivityTimeline extends RequestPresenter<ActivityTimeline.Params, ActivityTimeline.TimelineItem> {

    public ActivityTimeline(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<TimelineItem> createObservable(final Params params) {
        return Observable.create(new ObservableOnSubscribe<TimelineItem>() {
            @Override
            public void subscribe(final ObservableEmitter<TimelineItem> emitter) {
                TimeLineRequest request = new TimeLineRequest(new ActivityRepository.Answer<TimelineItem>(emitter) {
                    @Override
                    TimelineItem valueOf(ApiTask task) {
                        TimeLineRequest answered = (TimeLineRequest) task;
                        return TimelineItem.of(answered.getItems(), answered.hasMore(), answered.getTs());
                    }
                });
                request.setParams(params.startTime, false);
                request.execute();
            }
        }).onErrorReturn(new Function<Throwable, TimelineItem>() {
            @Override
            public TimelineItem apply(Throwable throwable) {
                return TimelineItem.ofError(throwable instanceof ApiCodeException ? ((ApiCodeException) throwable).errorCode : -1);
            }
        });
    }

    public static final class Params {
        final long startTime;

        private Params(long startTime) {
            this.startTime = startTime;
        }

        public static Params of(long startTime) {
            return new Params(startTime);
        }
    }

    /** A page: its items, whether older ones remain, and the time stamp the next page starts at. */
    public static final class TimelineItem {
        public int code;
        public List list = Collections.emptyList();
        public boolean hasMore;
        public long startTime;

        static TimelineItem of(List list, boolean hasMore, long startTime) {
            TimelineItem item = new TimelineItem();
            item.list = list;
            item.hasMore = hasMore;
            item.startTime = startTime;
            return item;
        }

        static TimelineItem of(List list, boolean hasMore, long startTime, int code) {
            TimelineItem item = of(list, hasMore, startTime);
            item.code = code;
            return item;
        }

        static TimelineItem ofError(int code) {
            TimelineItem item = new TimelineItem();
            item.code = code;
            return item;
        }
    }
}
