/*
 * Loads the full followings list for one user, named by a single key or a key pair, and delivers
 * it as one Result. createObservable passes the Params flag and keys to the repository.
 * CountMapper wraps the returned list as a success, and CountErrorMapper turns failures into error
 * results, so failures normally reach the subscriber as a Result. FollowPresenter builds the
 * Params and FriendCountObserver consumes the Result.
 */
package unnamed;

import android.support.v4.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

/**
 * 获取指定用户的关注列表
 */
public class FollowCountLoader extends RequestPresenter<FollowCountLoader.Params, FollowCountLoader.Result> {
    private FollowDataSource repository;

    /**
     * Scheduling is handed to RequestPresenter; a null repository fails here with a
     * NullPointerException rather than at the first request.
     */
    public FollowCountLoader(FollowDataSource repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        Preconditions.checkNotNull(repository);
        this.repository = repository;
    }

    @Override
    public Observable<Result> createObservable(Params params) {
        return repository.loadFollowings(params.flag, params.keys)
                .flatMap(new CountMapper(this))
                .onErrorReturn(new CountErrorMapper(this));
    }

    public static final class Params {
        private String[] keys;
        /**
         * Only ofPairFlagged sets this to true; it goes to the repository alongside keys.
         */
        private boolean flag = false;

        private Params(String key) {
            this.keys = new String[]{key};
        }

        private Params(String key, String p, boolean flag) {
            this.flag = flag;
            this.keys = new String[]{key, p};
        }

        public static Params of(String key) {
            Preconditions.checkNotNull(key);
            return new Params(key);
        }

        public static Params ofPairFlagged(String key, String p) {
            Preconditions.checkNotNull(key);
            Preconditions.checkNotNull(p);
            return new Params(key, p, true);
        }

        public static Params ofPair(String key, String p) {
            Preconditions.checkNotNull(key);
            Preconditions.checkNotNull(p);
            return new Params(key, p, false);
        }
    }

    public static final class Result {
        public static final int SUCCESS = 0;
        public static Result EMPTY = new Result();

        public List<UserInfo2> items;
        /**
         * Starts at 1, so EMPTY reads as a failure.
         */
        public int code = 1;

        private Result() {
        }

        /**
         * Rejects SUCCESS with IllegalArgumentException, so a FollowException carrying code 0
         * makes CountErrorMapper throw and the stream ends in an error.
         */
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
