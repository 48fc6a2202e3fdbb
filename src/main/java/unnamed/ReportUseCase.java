package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Reports a user to the server under a category (the reason the reader picked); true once the
 * server has taken it.
 */
public class ReportUseCase extends RequestPresenter<ReportUseCase.Request, Boolean> {
    private final ActivityRepository repository;

    public ReportUseCase(ActivityRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> createObservable(Request request) {
        return repository.reportUser(request.userId, request.category);
    }

    public static final class Request {
        final String userId;
        final String category;

        private Request(String userId, String category) {
            this.userId = userId;
            this.category = category;
        }

        public static Request create(String userId, String category) {
            return new Request(userId, category);
        }
    }
}
