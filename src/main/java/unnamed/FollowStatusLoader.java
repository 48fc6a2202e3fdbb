/*
 * Sends an unfollow request for one key through the repository and reduces the reply to a single
 * Result. FollowStatusMapper wraps the returned user list as a success, and
 * FollowStatusErrorMapper turns failures into error results. Params offers only a single-key form,
 * so flag stays false on every request.
 */
package unnamed;

import android.support.v4.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

public class FollowStatusLoader extends RequestPresenter<FollowStatusLoader.Params, FollowStatusLoader.Result> {

    private FollowDataSource repository;

    public FollowStatusLoader(FollowDataSource repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        Preconditions.checkNotNull(repository);
        this.repository = repository;
    }

    @Override
    public Observable<Result> createObservable(Params params) {
        // The error mapper sits after flatMap, so a null list that makes ofSuccess throw also ends
        // as EMPTY.
        return repository.unfollow(params.flag, params.keys)
                .flatMap(new FollowStatusMapper(this))
                .onErrorReturn(new FollowStatusErrorMapper(this));
    }

    public static final class Params {
        private String[] keys;
        private boolean flag = false;

        private Params(String key) {
            this.keys = new String[]{key};
        }

        public static Params ofKey(String key) {
            Preconditions.checkNotNull(key);
            return new Params(key);
        }

    }

    public static final class Result {
        public static Result EMPTY = new Result();
        public static final int SUCCESS = 0;

        public List<UserInfo2> items;
        /**
         * Starts at 1, so EMPTY is not a success; ofError refuses 0 with IllegalArgumentException,
         * and a FollowException with code 0 therefore ends the stream in an error.
         */
        public int code = 1;

        private Result() {
        }

        public static Result ofError(int code) {
            Preconditions.checkArgument(code != SUCCESS);
            Result r = new Result();
            r.code = code;
            return r;
        }

        public static Result ofSuccess(List<UserInfo2> items) {
            Preconditions.checkNotNull(items);
            Result r = new Result();
            r.items = items;
            r.code = SUCCESS;
            return r;
        }
    }
}
