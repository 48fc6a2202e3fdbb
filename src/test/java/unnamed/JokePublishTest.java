package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.JokeTitleCardView;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;
import com.wellatro.news.ui.ugc.view.impl.UGCActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * After the app's start and a sign-in, the Jokes tab opens with the joke list's header card, whose
 * write button opens the publishing screen, which gets its publish token; a joke written there is
 * published (the screen says so and closes) and the Jokes tab, come back to, then lists it, as
 * does the header card's "My jokes" under the reader's name.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class JokePublishTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Signs in, opens the Jokes tab and, from its header card's write button, the publishing screen with its token. */
    static JokePublishActivity openPublishScreen(Activity home) throws Exception {
        return openPublishScreen(home, "ada", "ada-password");
    }

    static JokePublishActivity openPublishScreen(Activity home, String name, String password) throws Exception {
        // publishing is for signed-in readers: the joke list's button asks a guest to log in first
        assertEquals(0, PasswordLoginTest.login(name, password));
        View decor = home.getWindow().getDecorView();
        GalleryCardOpenTest.waitFor(() -> HomeNewsListTest.findText(decor, "Jokes") != null);
        // the home picks its tab as a tap, which the app drops within a second of an earlier one
        Thread.sleep(1000);
        HomeNewsListTest.findText(decor, "Jokes").performClick();
        String write = home.getString(R.string.joke_title_write);
        GalleryCardOpenTest.waitFor(() -> HomeNewsListTest.findText(decor, write) != null);
        TextView button = HomeNewsListTest.findText(decor, write);
        assertNotNull(AppStarter.texts(home).toString(), button);
        assertTrue(button.getParent().getParent() instanceof JokeTitleCardView);
        button.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(JokePublishActivity.class.getName(), intent.getComponent().getClassName());
        JokePublishActivity publish = Robolectric.buildActivity(JokePublishActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && publish.token == null; i++) {
            idle();
        }
        assertNotNull(publish.token);
        return publish;
    }

    /** Publishes the text written, sees the screen say so and close, and comes back to the Jokes tab. */
    static void publishAndComeBack(Activity home, JokePublishActivity publish, String joke) throws Exception {
        publish.editText.setText(joke);
        publish.findViewById(R.id.right_button).performClick();
        for (int i = 0; i < 200 && !publish.isFinishing(); i++) {
            idle();
        }
        assertEquals(home.getString(R.string.joke_publish_publish_success), ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        // the reader goes to another channel, whose page takes the jokes' place, and back
        View decor = home.getWindow().getDecorView();
        Thread.sleep(1000);
        HomeNewsListTest.findText(decor, "Local").performClick();
        String write = home.getString(R.string.joke_title_write);
        GalleryCardOpenTest.waitFor(() -> HomeNewsListTest.findText(decor, write) == null);
        Thread.sleep(1000);
        HomeNewsListTest.findText(decor, "Jokes").performClick();
    }

    @Test
    public void aPublishedJokeIsListedInTheJokesChannel() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        JokePublishActivity publish = openPublishScreen(home);
        String joke = "Why did the bicycle fall over? It was two tired & sleepy.";
        publishAndComeBack(home, publish, joke);
        List<String> texts = AppStarter.texts(home);
        for (int i = 0; i < 300 && !texts.contains(joke); i++) {
            idle();
            texts = AppStarter.texts(home);
        }
        assertTrue(texts.toString(), texts.contains(joke));

        // the header card's "My jokes" lists the reader's own joke under the reader's name
        HomeNewsListTest.findText(home.getWindow().getDecorView(), home.getString(R.string.joke_title_view)).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UGCActivity.class.getName(), intent.getComponent().getClassName());
        UGCActivity mine = Robolectric.buildActivity(UGCActivity.class, intent).setup().get();
        texts = AppStarter.texts(mine);
        for (int i = 0; i < 300 && !texts.contains(joke); i++) {
            idle();
            texts = AppStarter.texts(mine);
        }
        assertTrue(texts.toString(), texts.contains(joke) && texts.contains("Ada"));
        assertFalse(texts.toString(), texts.contains("Its days were numbered."));
    }
}
