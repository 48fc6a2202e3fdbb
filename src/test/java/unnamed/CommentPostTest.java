package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.comment.CommentDetailTest;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.settings.MobileBindActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in reader writes a comment through the comment page's input: it shows in the list, and
 * the page opened again (a new load from the server) still lists it, written just now. A guest who writes one on the
 * article page signs in for it first.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentPostTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    static void signIn(String name, String password) throws InterruptedException {
        int code = PasswordLoginTest.login(name, password);
        assertTrue("login failed: " + code, code == 0);
    }

    private static CommentActivity openComments(String docId) {
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        CommentActivity.launchActivity(article, docId);
        Intent intent = shadowOf(article).getNextStartedActivity();
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    /** Waits for the text on the page, the list laid out tall enough to show every row. */
    private static boolean shows(CommentActivity page, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            View list = page.findViewById(R.id.comment_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 10000);
            if (AppStarter.texts(page).contains(text)) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    @Test
    public void signedInReaderPostsACommentThatTheArticleKeeps() throws Exception {
        signIn("ada", "ada-password");
        CommentActivity page = openComments("d102");
        page.findViewById(R.id.write_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtComment)).setText("Nine is late enough for me.");
        dialog.findViewById(R.id.btnSend).performClick();
        assertTrue(AppStarter.texts(page).toString(), shows(page, "Nine is late enough for me."));

        CommentActivity again = openComments("d102");
        assertTrue(shows(again, "Nine is late enough for me."));
        // as the server dates it, written just now
        assertTrue(AppStarter.texts(again).toString(), AppStarter.texts(again).contains(again.getString(R.string.time_just_now)));
    }

    /**
     * From the app's start, a guest sends a comment on an article page: the app asks for a mobile
     * sign-in, and once signed in with the text message code it sends the comment, which shows on the page.
     */
    @Test
    @Category(FreshProcess.class)
    public void guestSignsInByMobileAndTheCommentShowsOnTheArticlePage() throws Exception {
        NewsActivity article = HomeNewsListTest.openArticle(HomeNewsListTest.startHome(), HomeNewsListTest.HEADLINE);
        Dialog dialog = sendComment(article, "Nine is late enough for me.");
        Intent intent = shadowOf(article).getNextStartedActivity();
        assertEquals(MobileLoginActivity.class.getName(), intent.getComponent().getClassName());
        // the sign-in form (the page's toolbar has a right button too)
        View login = Robolectric.buildActivity(MobileLoginActivity.class, intent).setup().get()
                .findViewById(R.id.fragment_container);
        ((EditText) login.findViewById(R.id.mobile_edit)).setText("13800000002");
        login.findViewById(R.id.getCaptchaTextView).performClick();
        GalleryCardOpenTest.waitFor(() -> api.server().textMessageTo("8613800000002") != null);
        ((EditText) login.findViewById(R.id.captcha_edit)).setText(api.server().textMessageTo("8613800000002"));
        login.findViewById(R.id.right_button).performClick();
        assertTrue(AppStarter.texts(article).toString(),
                CommentDetailTest.waitFor(article, R.id.listview, "Nine is late enough for me.") != null);
        assertEquals("ben", GlobalDataCache.getInstance().getAccount().username);
    }

    /** The server wants a bound mobile number first (code 25): the prompt's bind button opens the binding screen. */
    @Test
    public void readerWithoutANumberIsAskedToBindOne() throws Exception {
        signIn("cleo", "cleo-password");
        CommentActivity page = openComments("d102");
        page.findViewById(R.id.write_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtComment)).setText("Is nine late enough?");
        dialog.findViewById(R.id.btnSend).performClick();
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == dialog; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_right_btn).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null
                && MobileBindActivity.class.getName().equals(intent.getComponent().getClassName()));
    }

    /** A comment box opened without the article's card (none was captured) still sends a comment. */
    @Test
    public void commentWithoutACapturedCardIsSent() throws Exception {
        signIn("ada", "ada-password");
        CommentActivity page = openComments("d102");
        HipuApplication.getInstance().tmpDocCard = null;
        new CommentDialog(page, "d102", "", null, null, null, null, null, false, false).show2();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtComment)).setText("Half past eight, then.");
        dialog.findViewById(R.id.btnSend).performClick();
        GalleryCardOpenTest.waitFor(() -> !dialog.isShowing());
        assertTrue(shows(openComments("d102"), "Half past eight, then."));
    }

    /** Writes the text in the page's comment box and sends it; the box is returned. */
    static Dialog sendComment(NewsActivity article, String text) {
        article.findViewById(R.id.btnWriteComment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtComment)).setText(text);
        dialog.findViewById(R.id.btnSend).performClick();
        return dialog;
    }
}
