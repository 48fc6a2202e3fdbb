package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellatro.news.FreshProcess;
import com.wellatro.news.report.protoc.UserAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.List;

/**
 * An action report goes as the app's start set it up: written to an offline log file, which is
 * uploaded to the log path of the API server the app is set to.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class OfflineLogUploadTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void anActionReportReachesTheServer() throws Exception {
        new ActionReporter.ActionBuilder(801).setPage(66).setElement("edit").send();
        List<byte[]> logs = api.server().logs();
        for (int i = 0; i < 500 && logs.isEmpty(); i++) {
            Thread.sleep(20);
            logs = api.server().logs();
        }
        assertTrue("no log uploaded", !logs.isEmpty());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(logs.get(0)));
        byte[] record = new byte[in.readInt()];
        in.readFully(record);
        UserAction action = UserAction.parseFrom(record);
        assertEquals(801, action.actionMethod);
        assertEquals(66, action.actionSource.page);
        assertEquals("edit", action.context[0].value);
    }
}
