package unnamed;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * Loads one page of a user's activity (posts and comments), from a cursor: the server's time
 * stamp of the last item already shown, 0 for the first page. A failed load answers with its code.
 */
public class ActivityListUseCase extends RequestPresenter<ActivityListUseCase.Request, ActivityListUseCase.Response> {
    private final ActivityRepository repository;

    public ActivityListUseCase(ActivityRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Response> createObservable(Request request) {
        return repository.getActivities(request.userId, request.cursor)
                .onErrorReturn(new Function<Throwable, Response>() {
                    @Override
                    public Response apply(Throwable throwable) {
                        return Response.ofError(throwable instanceof ApiCodeException ? ((ApiCodeException) throwable).errorCode : -1);
                    }
                });
    }

    public static final class Request {
        final String userId;
        final long cursor;

        private Request(String userId, long cursor) {
            this.userId = userId;
            this.cursor = cursor;
        }

        public static Request create(String userId, long cursor) {
            return new Request(userId, cursor);
        }
    }

    public static final class Response {
        public int code;
        public List list = Collections.emptyList();
        public boolean hasMore;
        public long nextCursor;

        public static Response of(List list, boolean hasMore, long nextCursor) {
            Response response = new Response();
            response.list = list;
            response.hasMore = hasMore;
            response.nextCursor = nextCursor;
            return response;
        }

        public static Response ofError(int code) {
            Response response = new Response();
            response.code = code;
            return response;
        }
    }
}
