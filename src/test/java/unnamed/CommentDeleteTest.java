package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.comment.CommentDetailTest;
import com.wellatro.news.ui.content.NewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in reader long-presses their own reply on a comment's detail page and deletes it from
 * the menu: the page opened again (a new load from the server) no longer lists it. On the article
 * page, the menu of the reader's own comment offers delete, which takes it off the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDeleteTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void ownReplyDeletedFromItsMenuIsGone() throws Exception {
        String root = "Finally! I missed that walk.";
        assertTrue(PasswordLoginTest.login("ada", "ada-password") == 0);
        CommentDetailActivity detail = CommentDetailTest.openDetail("d101", root);
        CommentDetailTest.waitFor(detail, R.id.comment_replies, "Same here.");
        detail.findViewById(R.id.write_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtComment)).setText("Wrong article, sorry.");
        dialog.findViewById(R.id.btnSend).performClick();
        assertTrue(CommentDetailTest.waitFor(detail, R.id.comment_replies, "Wrong article, sorry.") != null);

        CommentDetailActivity again = CommentDetailTest.openDetail("d101", root);
        TextView reply = CommentDetailTest.waitFor(again, R.id.comment_replies, "Wrong article, sorry.");
        assertTrue(AppStarter.texts(again).toString(), reply != null);
        reply.performLongClick();
        PopupWindow menu = shadowOf(again.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        menu.getContentView().findViewById(R.id.deleteBtn).performClick();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        CommentDetailActivity after = CommentDetailTest.openDetail("d101", root);
        assertTrue(CommentDetailTest.waitFor(after, R.id.comment_replies, "Same here.") != null);
        assertFalse(AppStarter.texts(after).toString(), AppStarter.texts(after).contains("Wrong article, sorry."));
    }

    @Test
    @Category(FreshProcess.class)
    public void ownCommentDeletedOnTheArticlePageIsGone() throws Exception {
        String own = "Finally! I missed that walk.";
        NewsActivity article = CommentReplyTest.openArticleComments();
        CommentDetailTest.waitFor(article, R.id.listview, own).performLongClick();
        View delete = shadowOf(article.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.deleteBtn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        GalleryCardOpenTest.waitFor(() -> !AppStarter.texts(article).contains(own));
        assertFalse(AppStarter.texts(article).toString(), AppStarter.texts(article).contains(own));
    }
}
