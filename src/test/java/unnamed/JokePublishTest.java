package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.ui.publishjoke.JokePublishActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * After the app's start and a sign-in, the joke publishing screen (opened as the joke list's
 * publish button opens it) shows its picture grid and gets its publish token from the API server.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class JokePublishTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void publishScreenGetsItsTokenAfterSignIn() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        android.app.Activity home = AppStarter.start(10000);
        // publishing is for signed-in readers: the joke list's button asks for a login first
        assertEquals(0, PasswordLoginTest.login("ada", "ada-password"));
        JokePublishActivity publish = Robolectric.buildActivity(JokePublishActivity.class,
                new Intent(home, JokePublishActivity.class)).setup().get();
        for (int i = 0; i < 100 && publish.token == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(publish.token);
    }
}
