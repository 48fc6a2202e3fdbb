package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening an article fetches its document, with its text, from contents/content (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ArticleContentTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void articleRequestBringsTheDocumentWithItsContent() throws Exception {
        final boolean[] finished = {false};
        // As NewsActivity.fetchDocContent builds it.
        DocContentRequest request = new DocContentRequest(new TaskListener() {
            @Override
            public void onTaskFinished(Task t) {
                finished[0] = true;
            }

            @Override
            public void onCancel() {
            }
        }).startsWithDigit("d101").requestAll();
        request.execute();
        for (int i = 0; i < 500 && !finished[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", finished[0]);

        ArrayList<NewsItem2> documents = request.getDocuments();
        assertEquals(1, documents.size());
        NewsItem2 doc = documents.get(0);
        assertEquals("d101", doc.docId);
        assertTrue(doc.content, doc.content.contains("river path is open again"));
    }
}
