/*
 * Answers whether the logged-in account follows a given uid. createObservable reads the account
 * from GlobalDataCache, fetches that account's followings, and lets CheckMapper search them for
 * the uid. CheckErrorMapper turns failures into error results that carry the same uid. Both
 * mappers share the one Params passed in.
 */
package unnamed;

import android.support.v4.util.Preconditions;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * 检查用户是否已经被关注
 */
public class FriendCheckLoader extends RequestPresenter<FriendCheckLoader.Params, FriendCheckLoader.Result> {

    private FollowDataSource repository;

    public FriendCheckLoader(FollowDataSource repository, Scheduler subscribeScheduler,
                             Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        Preconditions.checkNotNull(repository);
        this.repository = repository;
    }

    @Override
    public Observable<Result> createObservable(Params param) {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        // Without an account or utk no request is made, and the answer is an immediate
        // not-followed result with code SUCCESS.
        if (account == null || TextUtils.isEmpty(account.utk)) {
            // 未登录，或者 没得到 uTk
            return Observable.just(Result.ofResult(false, param.uid));
        } else {
            // Always the full, unpaged list with flag false, keyed by the viewer's own utk rather
            // than the checked uid.
            return repository.loadFollowings(false, new String[]{account.utk})
                    .flatMap(new CheckMapper(this, param))
                    .onErrorReturn(new CheckErrorMapper(this, param));
        }
    }

    public static final class Params {
        String uid;

        private Params(String uid) {
            this.uid = uid;
        }

        public static Params of(String uid) {
            Preconditions.checkNotNull(uid);
            return new Params(uid);
        }
    }

    public static final class Result {
        public static Result EMPTY = new Result();
        public static final int SUCCESS = 0;

        public boolean followed = false;
        public int code = 1;
        /**
         * Set by both factories, so only EMPTY lacks the checked uid.
         */
        public String uid = "";
        private Result() {

        }

        public static Result ofError(int code, String uid) {
            Preconditions.checkArgument(code != SUCCESS);
            Result r = new Result();
            r.code = code;
            r.uid = uid;
            return r;
        }

        public static Result ofResult(boolean followed, String uid) {
            Result r = new Result();
            r.followed = followed;
            r.code = SUCCESS;
            r.uid = uid;
            return r;
        }
    }

}
