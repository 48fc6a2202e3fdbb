package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A user's profile data from the API server: the user's info, pages of the user's activity and
 * reports on the user. Each subscription sends its own request; a failed answer arrives as an
 * error carrying the server's code.
 */
public class ActivityRepository {

    public Observable<UserInfo> getUserProfile(final String utk) {
        return Observable.create(new ObservableOnSubscribe<UserInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<UserInfo> emitter) {
                UserInfoRequest request = new UserInfoRequest(new Answer<UserInfo>(emitter) {
                    @Override
                    UserInfo valueOf(ApiTask task) {
                        return ((UserInfoRequest) task).toJson();
                    }
                });
                request.startsWithDigit(utk);
                request.execute();
            }
        });
    }

    public Observable<ActivityListUseCase.Response> getActivities(final String utk, final long cursor) {
        return Observable.create(new ObservableOnSubscribe<ActivityListUseCase.Response>() {
            @Override
            public void subscribe(final ObservableEmitter<ActivityListUseCase.Response> emitter) {
                ActivityListRequest request = new ActivityListRequest(new Answer<ActivityListUseCase.Response>(emitter) {
                    @Override
                    ActivityListUseCase.Response valueOf(ApiTask task) {
                        ActivityListRequest answered = (ActivityListRequest) task;
                        return ActivityListUseCase.Response.of(answered.toJson(), answered.isHasMore(), answered.getTs());
                    }
                });
                request.setUtkParams(utk, cursor);
                request.execute();
            }
        });
    }

    public Observable<Boolean> reportUser(final String utk, final String reason) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                ReportUserRequest request = new ReportUserRequest(new Answer<Boolean>(emitter) {
                    @Override
                    Boolean valueOf(ApiTask task) {
                        return Boolean.TRUE;
                    }
                });
                request.setReportParams(utk, reason);
                request.execute();
            }
        });
    }

    /** Hands a finished request's value, or its error code, to the subscriber. */
    abstract static class Answer<T> implements TaskListener {
        final ObservableEmitter<T> emitter;

        Answer(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        abstract T valueOf(ApiTask task);

        @Override
        public void onTaskFinished(Task task) {
            if (emitter.isDisposed()) {
                return;
            }
            ApiTask answered = (ApiTask) task;
            int code = task.getResult().getStatusCode();
            if (code == 0 && answered.getResponse() != null && !answered.getResponse().isSuccess()) {
                code = answered.getResponse().getErrorCode();
            }
            if (code != 0) {
                emitter.onError(new ApiCodeException(code));
            } else {
                emitter.onNext(valueOf(answered));
                emitter.onComplete();
            }
        }

        @Override
        public void onCancel() {
            if (!emitter.isDisposed()) {
                emitter.onError(new ApiCodeException(-1));
            }
        }
    }
}
