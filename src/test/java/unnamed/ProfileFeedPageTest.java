package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.AppStarter;
import com.wellatro.news.R;
import com.wellatro.news.profile.OldProfileFeedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A user's profile feed page, opened by its own launch method, lists that user's comments. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFeedPageTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void anotherUsersPageListsTheirComments() throws Exception {
        assertEquals(0, PasswordLoginTest.login("ada", "ada-password"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OldProfileFeedActivity.launchActivity(from, "u2");
        Intent intent = shadowOf(from).getNextStartedActivity();
        OldProfileFeedActivity page = Robolectric.buildActivity(OldProfileFeedActivity.class, intent).setup().get();
        List<String> texts = AppStarter.texts(page);
        for (int i = 0; i < 300 && !texts.contains("The new surface is great for bikes."); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            texts = AppStarter.texts(page);
        }
        assertTrue(texts.toString(), texts.contains("The new surface is great for bikes."));
        assertTrue(texts.toString(), texts.contains("Same here."));
    }

    @Test
    public void backReturnsAndMoreListsTheShownUsersFriends() throws Exception {
        assertEquals(0, PasswordLoginTest.login("ada", "ada-password"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OldProfileFeedActivity.launchActivity(from, "u2");
        OldProfileFeedActivity page = Robolectric.buildActivity(OldProfileFeedActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.btnMore).performClick();
        assertEquals("u2", shadowOf(page).getNextStartedActivity().getStringExtra("utk"));
        page.onBackClicked(null);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }
}
