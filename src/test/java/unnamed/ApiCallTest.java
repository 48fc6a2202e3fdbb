package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.wellatro.apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    private ApiServer server;

    @Before
    public void startServerAndApp() throws Exception {
        server = new ApiServer(new File("stubs/apiserver-data"));
        int port = server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // the core start-up the app runs before its first request
        AppContext.init(app);
        CommonBusinessModule.getInstance().init(app, true);
        GlobalDataCache.init2(CommonBusinessModule.getInstance());
        AppVersionInfo.setAppVersion("2.5.0");
        ApiTask.setContext(app);
        ApiRequest.setMainUrl("http://localhost:" + port + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Queues the task and waits until its listener hears that it finished. */
    private static Task run(ApiTask task, AtomicReference<Task> finished) throws InterruptedException {
        task.dispatch();
        // the request runs on the dispatcher's worker; the listener hears of it on the main thread
        for (int i = 0; i < 200 && finished.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return finished.get();
    }

    private static TaskListener listener(final AtomicReference<Task> finished) {
        return new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                finished.set(task);
            }

            @Override
            public void onCancel() {
            }
        };
    }

    @Test
    public void aRequestGoesToTheConfiguredHostAndItsJsonAnswerIsParsed() throws Exception {
        AtomicReference<Task> finished = new AtomicReference<>();
        DislikeReasonRequest request = new DislikeReasonRequest(listener(finished));
        request.addDocId("d101", null);

        assertTrue(run(request, finished) == request);
        assertTrue(request.getResult().isSuccess());
        assertEquals(0, request.getResponse().getCode());
        assertEquals(Arrays.asList("Town Crier", "Local"), request.startsWithDigit("d101"));
    }

    @Test
    public void aPathTheServerDoesNotKnowFailsWithItsHttpStatusAfterTheRetries() throws Exception {
        AtomicReference<Task> finished = new AtomicReference<>();
        EmptyResponseHandler request = new EmptyResponseHandler("no/such-path", listener(finished));

        run(request, finished);
        assertFalse(request.getResult().isSuccess());
        assertEquals(404, request.getResult().getCode());
        assertEquals(404, request.getResponse().getCode());
    }

    @Test
    public void aThumbUpCountsOncePerUserAndAnswersTheArticlesCount() throws Exception {
        for (int expected : new int[] {1, 1}) {
            AtomicReference<Task> finished = new AtomicReference<>();
            ThumbUpTask task = new ThumbUpTask("d101", "meta", "imp", 0, listener(finished));
            run(task, finished);
            assertTrue(task.getResponse().isSuccess());
            assertEquals(expected, task.getThumbCount());
        }
    }

    @Test
    public void aCommentIsPostedRepliedToAndListedWithItsReply() throws Exception {
        AtomicReference<Task> finished = new AtomicReference<>();
        AddCommentRequest post = new AddCommentRequest(listener(finished));
        post.setCommentParams("d101", "Good news for walkers", "meta", null, false, 0);
        run(post, finished);
        Comment comment = post.toJson();
        assertEquals("Good news for walkers", comment.content);

        finished.set(null);
        AddCommentRequest reply = new AddCommentRequest(listener(finished));
        reply.setReplyParams("d101", "Agreed", comment.id, "meta", null, false);
        run(reply, finished);

        finished.set(null);
        GetCommentsRequest list = new GetCommentsRequest(listener(finished));
        list.setRequestParams("d101", null, 20);
        run(list, finished);
        assertEquals(comment.id, list.getComments().get(0).id);

        finished.set(null);
        CommentRepliesRequest replies = new CommentRepliesRequest(listener(finished));
        replies.setCommentIdParams(comment.id, 20, null);
        run(replies, finished);
        assertEquals("Agreed", replies.toJson().replies.get(0).content);
    }
}
