package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search pages list the channels the suggestion request brings back, in the server's order;
 * an entry that is not a channel is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeTaskTest {
    @Test
    public void suggestedChannelsKeepTheServersOrderAndSkipBrokenEntries() throws Exception {
        // as the app's start does before any request
        ApiTask.setContext(RuntimeEnvironment.getApplication());
        LikeTask task = new LikeTask(null, "stock", "stock");
        task.handleJson(new JSONObject("{\"status\":\"success\",\"code\":0,\"channels\":["
                + "{\"channel_id\":\"c1\",\"name\":\"Steel\"},\"oops\",{\"channel_id\":\"c2\",\"name\":\"Oil\"}]}"));
        assertEquals(2, task.getChannels().size());
        assertEquals("Steel", task.getChannels().get(0).name);
        assertEquals("c2", task.getChannels().get(1).channelId);
    }
}
