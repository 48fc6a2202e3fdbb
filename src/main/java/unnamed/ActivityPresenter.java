/*
 * Loads a user's profile as a stream of Result values. createObservable asks the repository for
 * the profile of the request's userId, turns each UserInfo into a success Result through
 * ProfileFlatMapper, and turns an error into a status Result through ErrorResultMapper, so
 * subscribers get a Result instead of an error. The two schedulers are passed on to
 * RequestPresenter.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ActivityPresenter extends RequestPresenter<ActivityPresenter.Request2, ActivityPresenter.Result> {
    private ActivityRepository repository;

    public static final class Result {
        public static Result EMPTY;
        /**
         * 0 marks a loaded profile and any other value an error status; both constructors replace
         * the initial 1.
         */
        public int status = 1;
        public UserInfo profile = UserInfo.EMPTY_USER;

        private Result(int status) {
            this.status = status;
        }

        private Result(UserInfo profile) {
            this.status = 0;
            this.profile = profile;
        }

        public static Result ofStatus(int status) {
            Checks.checkArgument(status != 0);
            return new Result(status);
        }

        public static Result ofProfile(UserInfo profile) {
            Checks.checkNotNull(profile);
            return new Result(profile);
        }
    }

    public static final class Request2 {
        private String userId;

        private Request2(String userId) {
            this.userId = userId;
        }

        public static Request2 create(String userId) {
            Checks.checkNotNull(userId);
            return new Request2(userId);
        }
    }

    public ActivityPresenter(ActivityRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Result> createObservable(Request2 args) {
        return repository.getUserProfile(args.userId)
                .flatMap(new ProfileFlatMapper(this))
                .onErrorReturn(new ErrorResultMapper(this));
    }
}
