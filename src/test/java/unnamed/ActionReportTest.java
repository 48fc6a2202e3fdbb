package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wellatro.news.FreshProcess;
import com.wellatro.news.report.protoc.UserAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
// the offline logger is made once a process, with the uploader the app's start set
@Category(FreshProcess.class)
public class ActionReportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aReportedActionIsWrittenToTheOfflineLogAndHandedToTheUploader() throws Exception {
        final File logDir = folder.newFolder("offline");
        final CountDownLatch uploaded = new CountDownLatch(1);
        final AtomicReference<UserAction> sent = new AtomicReference<>();
        // the log server is outside: this uploader reads the file it is given
        LogUploader uploader = new LogUploader() {
            @Override
            public String getLogDirectory() {
                return logDir.getAbsolutePath();
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void upload(String file, UploadCallback callback) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    byte[] record = new byte[in.readInt()];
                    in.readFully(record);
                    sent.set(UserAction.parseFrom(record));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                uploaded.countDown();
            }
        };
        SendOfflineLogHelper.getInstance().init(uploader, null, false, false, RuntimeEnvironment.getApplication());

        new ActionReporter.ActionBuilder(801).setPage(17).setDocId("doc1").setElement("edit").send();

        assertTrue(uploaded.await(10, TimeUnit.SECONDS));
        UserAction action = sent.get();
        assertNotNull(action);
        assertEquals(801, action.actionMethod);
        assertEquals(17, action.actionSource.page);
        assertEquals("doc1", action.entity.docId);
        assertEquals(6, action.logVersion);
        assertEquals(1, action.context.length);
        assertEquals("element", action.context[0].key);
        assertEquals("edit", action.context[0].value);
    }
}
