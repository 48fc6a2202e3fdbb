package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.wellatro.news.AppStarter;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.CommentDetailTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * A signed-in reader replies on a comment's detail page: the reply shows under the comment, and
 * the detail page opened again (a new load from the server) still lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void replyFromTheDetailPageIsShownAndKept() throws Exception {
        assertTrue(PasswordLoginTest.login("ada", "ada-password") == 0);
        CommentDetailActivity detail = CommentDetailTest.openDetail("d101", "Finally! I missed that walk.");
        CommentDetailTest.waitFor(detail, R.id.comment_replies, "Same here.");
        detail.findViewById(R.id.write_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtComment)).setText("The benches are back too.");
        dialog.findViewById(R.id.btnSend).performClick();
        assertTrue(AppStarter.texts(detail).toString(),
                CommentDetailTest.waitFor(detail, R.id.comment_replies, "The benches are back too.") != null);

        CommentDetailActivity again = CommentDetailTest.openDetail("d101", "Finally! I missed that walk.");
        assertTrue(AppStarter.texts(again).toString(),
                CommentDetailTest.waitFor(again, R.id.comment_replies, "The benches are back too.") != null);
    }
}
