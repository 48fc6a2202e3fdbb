package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.CommentDetailTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in reader long-presses another reader's comment on its detail page, picks report and a
 * reason: the server takes the report and the reader is told it went through.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentReportTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void othersCommentReportedWithAReasonIsConfirmed() throws Exception {
        String root = "Finally! I missed that walk.";
        assertTrue(PasswordLoginTest.login("ben", "ben-password") == 0);
        CommentDetailActivity detail = CommentDetailTest.openDetail("d101", root);
        CommentDetailTest.waitFor(detail, R.id.comment_replies, "Same here.");
        TextView comment = CommentDetailTest.waitFor(detail, R.id.comment_replies, root);
        comment.performLongClick();
        PopupWindow menu = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        menu.getContentView().findViewById(R.id.accuse_Btn).performClick();

        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = (ListView) reasons.findViewById(R.id.listview_dialog);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(detail.getString(R.string.report_accuse_success), ShadowToast.getTextOfLatestToast());
    }
}
