/*
 * Sends a follow request for one user, keyed by a single identifier or a pair, and reduces the
 * reply to one Result. ListMapper wraps the returned list as a success, and ListErrorMapper turns
 * failures into error results. ListSuccessHandler runs as a side effect on each emitted Result.
 * FollowPresenter.doFollow builds the Params, and FollowResultObserver consumes the Result.
 */
package unnamed;

import android.support.v4.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

/**
 * 关注用户
 */
public class FriendListLoader extends RequestPresenter<FriendListLoader.Params, FriendListLoader.Result> {
    private FollowDataSource repository;

    public FriendListLoader(FollowDataSource repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        Preconditions.checkNotNull(repository);
        this.repository = repository;
    }

    @Override
    public Observable<Result> createObservable(Params params) {
        // ListSuccessHandler is placed after onErrorReturn, so it also sees mapped error results
        // and must check the code itself.
        return repository.follow(params.flag, params.keys)
                .flatMap(new ListMapper(this))
                .onErrorReturn(new ListErrorMapper(this))
                .doOnNext(new ListSuccessHandler(this));
    }

    public static final class Params {
        private String[] keys;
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

        /**
         * The pair form always has flag false; FollowPresenter passes profile or username together
         * with userId.
         */
        public static Params ofPair(String key, String defaultValue) {
            Preconditions.checkNotNull(key);
            Preconditions.checkNotNull(defaultValue);
            return new Params(key, defaultValue, false);
        }

        /**
         * Returns the first key: the utk for single-key params, otherwise the profile or username.
         * The follow callbacks use it to identify the user.
         */
        public String getKey() {
            return keys[0];
        }
    }

    public static final class Result {
        public static Result EMPTY = new Result();
        public static final int SUCCESS = 0;

        public List<UserInfo2> items;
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
