package unnamed;

import static org.junit.Assert.assertEquals;

import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The publishing screen's rules before and after the post: an unexpired kept token is reused
 * without asking the server, an empty post is not sent, and a post the server refuses (a token it
 * never gave) shows the server's reason and leaves the post ready to send again.
 */
@RunWith(RobolectricTestRunner.class)
public class JokePublishRefusedTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void aRefusedPostShowsTheReasonAndCanBeSentAgain() throws Exception {
        assertEquals(0, PasswordLoginTest.login("ada", "ada-password"));
        UserPreferences.getInstance().setJokePublishToken("stale__" + (System.currentTimeMillis() / 1000 + 3600));
        JokePublishActivity publish = Robolectric.buildActivity(JokePublishActivity.class).setup().get();
        assertEquals("stale", publish.token);

        publish.findViewById(R.id.right_button).performClick();
        assertEquals(publish.getString(R.string.joke_publish_publish_empty_content), ShadowToast.getTextOfLatestToast());
        assertEquals(BasePublishActivity.PublishStatus.STATUS_NORMAL, publish.publishStatus);

        publish.editText.setText("A joke with a token the server never gave.");
        publish.findViewById(R.id.right_button).performClick();
        assertEquals(BasePublishActivity.PublishStatus.STATUS_PUBLISHING, publish.publishStatus);
        for (int i = 0; i < 200 && publish.publishStatus == BasePublishActivity.PublishStatus.STATUS_PUBLISHING; i++) {
            JokePublishTest.idle();
        }
        assertEquals("bad publish token", ShadowToast.getTextOfLatestToast());
        assertEquals(BasePublishActivity.PublishStatus.STATUS_NORMAL, publish.publishStatus);
    }
}
