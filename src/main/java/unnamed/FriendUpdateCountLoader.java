package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

/**
 * Counts the new posts of the users the reader follows, and how many users the reader follows.
 */
public class FriendUpdateCountLoader extends RequestPresenter<FriendUpdateCountLoader.Params, FriendUpdateCountLoader.Result> {

    public FriendUpdateCountLoader(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<Result> createObservable(Params params) {
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(final ObservableEmitter<Result> emitter) {
                TimeLineRequest request = new TimeLineRequest(new ActivityRepository.Answer<Result>(emitter) {
                    @Override
                    Result valueOf(ApiTask task) {
                        TimeLineRequest answered = (TimeLineRequest) task;
                        Result result = new Result();
                        result.updateCount = answered.getUpdateNum();
                        result.followingCount = answered.toJson();
                        return result;
                    }
                });
                request.setParams(0, true);
                request.execute();
            }
        });
    }

    public static final class Params {
        private Params() {
        }

        public static Params empty() {
            return new Params();
        }
    }

    public static final class Result {
        public int updateCount;
        public int followingCount;
    }
}
