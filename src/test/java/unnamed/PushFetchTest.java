package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;



import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fake push banner's data: the newest pushed article fetched by PushTask, read by PushData. */
@RunWith(RobolectricTestRunner.class)
public class PushFetchTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void pushedArticleBecomesTheBannerText() throws Exception {
        final boolean[] finished = {false};
        PushTask task = new PushTask(new TaskListener() {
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
        PushData data = new PushData();
        assertTrue(data.parse(task.getPayload()));
        assertEquals("d101", data.getDocId());
        // The summary is shown; the title only when there is no summary.
        assertEquals("The path along the river is open again.", data.getDisplayTitle());
    }

    @Test
    public void answerWithoutDocOrWithErrorCodeShowsNothing() throws Exception {
        assertFalse(new PushData().parse(new JSONObject("{\"code\":0}")));
        assertFalse(new PushData().parse(new JSONObject("{\"code\":33,\"doc\":{\"docid\":\"d1\"}}")));
        PushData noSummary = new PushData();
        assertTrue(noSummary.parse(new JSONObject("{\"doc\":{\"docid\":\"d1\",\"title\":\"T\",\"summary\":\"\"}}")));
        assertEquals("T", noSummary.getDisplayTitle());
    }
}
