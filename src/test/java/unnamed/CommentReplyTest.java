package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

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

import java.util.Collections;
import java.util.List;


/**
 * A signed-in reader replies on a comment's detail page: the reply shows under the comment, and
 * the detail page opened again (a new load from the server) still lists it. A reply written on the
 * article page shows under its comment there, in the article's list with the hot and the new
 * comments under one header each.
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

    /** From the app's start: signs in, opens the home's first article and shows its comments. */
    static NewsActivity openArticleComments() throws Exception {
        Activity home = HomeNewsListTest.startHome();
        assertTrue(PasswordLoginTest.login("ada", "ada-password") == 0);
        NewsActivity article = HomeNewsListTest.openArticle(home, HomeNewsListTest.HEADLINE);
        article.findViewById(R.id.btnComment).performClick();
        return article;
    }

    @Test
    @Category(FreshProcess.class)
    public void replyOnTheArticlePageShowsUnderTheComment() throws Exception {
        NewsActivity article = openArticleComments();
        // the list's paging has ended: no later load redraws it
        CommentDetailTest.waitFor(article, R.id.listview, "已显示全部回复");
        CommentDetailTest.waitFor(article, R.id.listview, "The new surface is great for bikes.").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtComment)).setText("The benches are back too.");
        dialog.findViewById(R.id.btnSend).performClick();
        assertTrue(AppStarter.texts(article).toString(),
                CommentDetailTest.waitFor(article, R.id.listview, "Ada: The benches are back too.") != null);
        // the hot and the new comments under one header each, after the list's last page too
        List<String> texts = AppStarter.texts(article);
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "热门评论"));
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "最新评论"));
        assertTrue(texts.toString(), texts.indexOf("Finally! I missed that walk.") < texts.indexOf("最新评论")
                && texts.indexOf("最新评论") < texts.indexOf("The new surface is great for bikes."));
    }
}
