package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.MobileLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start, a guest's comment on an article page asks for the mobile sign-in; the
 * sign-in page's close button says so and leaves it, back to the comment as written.
 */
@Category(FreshProcess.class)
@RunWith(RobolectricTestRunner.class)
public class MobileLoginCloseTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void closeLeavesTheSignInForTheComment() throws Exception {
        NewsActivity article = HomeNewsListTest.openArticle(HomeNewsListTest.startHome(), HomeNewsListTest.HEADLINE);
        Dialog dialog = CommentPostTest.sendComment(article, "Nine is late enough for me.");
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
        // the sign-in form's (the page's toolbar has buttons too)
        TextView close = login.findViewById(R.id.fragment_container).findViewById(R.id.left_button);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertTrue(login.isFinishing());
        assertTrue(dialog.isShowing());
        assertEquals("Nine is late enough for me.", ((EditText) dialog.findViewById(R.id.edtComment)).getText().toString());
    }
}
