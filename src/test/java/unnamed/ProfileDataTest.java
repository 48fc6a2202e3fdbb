package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;



import io.reactivex.observers.DisposableObserver;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile page's loaders, as ProfileUseCaseFactory builds them for ProfilePresenter, against
 * the API server stand-in: a user's info, a page of the user's activity, a report, and the error
 * status of an unknown user.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileDataTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** Runs the loader as the presenter does and waits on the main thread for its one answer. */
    private static <Q, R> R load(RequestPresenter<Q, R> loader, Q request) throws InterruptedException {
        final Object[] answer = {null};
        loader.execute(request, new DisposableObserver<R>() {
            @Override
            public void onNext(R value) {
                answer[0] = value;
            }

            @Override
            public void onError(Throwable e) {
                answer[0] = e;
            }

            @Override
            public void onComplete() {
            }
        });
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", answer[0]);
        assertFalse("failed: " + answer[0], answer[0] instanceof Throwable);
        @SuppressWarnings("unchecked")
        R value = (R) answer[0];
        return value;
    }

    @Test
    public void userInfoLoadsWithCounts() throws Exception {
        ActivityPresenter.Result result = load(ProfileUseCaseFactory.createUserInfoUseCase(),
                ActivityPresenter.Request2.create("u2"));
        assertEquals(0, result.status);
        assertEquals("Ben", result.profile.nickname);
        assertEquals(2, result.profile.followerCount);
    }

    /** A user id past the int range is read whole. */
    @Test
    public void longUserIdIsReadWhole() throws Exception {
        assertEquals(4294967301L, UserInfo.fromJson(new JSONObject().put("userid", 4294967301L)).userId);
    }

    @Test
    public void unknownUserEndsInTheServersCode() throws Exception {
        ActivityPresenter.Result result = load(ProfileUseCaseFactory.createUserInfoUseCase(),
                ActivityPresenter.Request2.create("no-such-user"));
        assertEquals(10, result.status);
    }

    @Test
    public void activityPageAndReport() throws Exception {
        ActivityListUseCase.Response page = load(ProfileUseCaseFactory.createActivityListUseCase(),
                ActivityListUseCase.Request.create("u1", 0));
        assertEquals(0, page.code);
        assertFalse(page.hasMore);
        assertTrue(page.nextCursor > 0);

        assertTrue(load(ProfileUseCaseFactory.createReportUseCase(), ReportUseCase.Request.create("u2", "spam")));
    }
}
