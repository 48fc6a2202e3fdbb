package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's requests, sent by ApiTask, against the API server stand-in on a loopback port with
 * the sample data folder: a paged list, a post that changes the next answer, an error answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** Starts the task as the app does and waits until its listener hears that it finished. */
    private static <T extends ApiTask> T send(T task) throws InterruptedException {
        final boolean[] finished = {false};
        task.setListener(new TaskListener() {
            @Override
            public void onTaskFinished(Task t) {
                finished[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });
        task.execute();
        for (int i = 0; i < 500 && !finished[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", finished[0]);
        return task;
    }

    private static List<String> nicknames(List<UserInfo2> users) {
        List<String> names = new ArrayList<>();
        for (UserInfo2 user : users) {
            names.add(user.nickname);
        }
        return names;
    }

    @Test
    public void followerListIsPagedBySkip() throws Exception {
        FollowerListRequest first = new FollowerListRequest(null);
        first.startsWithDigit("u2");
        first.setSkip(0);
        assertEquals(listOf("Ada", "Cleo"), nicknames(send(first).getFollowers()));

        FollowerListRequest next = new FollowerListRequest(null);
        next.startsWithDigit("u2");
        next.setSkip(1);
        assertEquals(listOf("Cleo"), nicknames(send(next).getFollowers()));
        assertFalse(next.isHasMore());
    }

    @Test
    public void followIsKeptForTheNextAnswer() throws Exception {
        FollowCreateRequest cleo = new FollowCreateRequest(null);
        cleo.startsWithDigit("u3");
        assertEquals(listOf("Cleo"), nicknames(send(cleo).getFollowings()));

        FollowCreateRequest ben = new FollowCreateRequest(null);
        ben.startsWithDigit("u2");
        assertEquals(listOf("Cleo", "Ben"), nicknames(send(ben).getFollowings()));

        UnfollowRequest unfollow = new UnfollowRequest(null);
        unfollow.startsWithDigit("u3");
        assertEquals(listOf("Ben"), nicknames(send(unfollow).getFollowings()));
    }

    @Test
    public void unknownCommentGetsTheBadParameterAnswer() throws Exception {
        LikeCommentRequest like = new LikeCommentRequest(null);
        like.setLikeParams("no-such-comment", null);
        ApiResult result = send(like).getResponse();
        assertFalse(result.isSuccess());
        assertEquals(10, result.getCode());
    }

    private static List<String> listOf(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }
}
