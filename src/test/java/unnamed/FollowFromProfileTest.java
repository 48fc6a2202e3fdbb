package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.wellatro.news.AppStarter;
import com.wellatro.news.R;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.ProfileFeedActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in reader opens another user's profile page as a comment's avatar opens it, follows the
 * user there, and finds the user in the reader's own following list; a list that fails to load
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFromProfileTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static boolean waitFor(Activity page, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (AppStarter.texts(page).contains(text)) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    @Test
    public void followedUserShowsInTheFollowingList() throws Exception {
        assertEquals(0, PasswordLoginTest.login("ben", "ben-password"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProfileFeedActivity.launchActivity(from, "u3");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ProfileFeedActivity profile = Robolectric.buildActivity(ProfileFeedActivity.class, intent).setup().get();
        assertTrue(AppStarter.texts(profile).toString(), waitFor(profile, "Cleo"));

        for (int i = 0; i < 300 && !profile.findViewById(R.id.follow_btn).isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        profile.findViewById(R.id.follow_btn).performClick();
        for (int i = 0; i < 300 && !profile.findViewById(R.id.follow_btn).isSelected(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(profile.findViewById(R.id.follow_btn).isSelected());

        UserFriendActivity.launchActivity(from, GlobalDataCache.getInstance().getAccount().utk, 0);
        UserFriendActivity list = Robolectric.buildActivity(UserFriendActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(AppStarter.texts(list).toString(), waitFor(list, "Cleo"));
    }

    @Test
    public void aFollowingListThatFailsToLoadSaysSo() throws Exception {
        assertEquals(0, PasswordLoginTest.login("ben", "ben-password"));
        api.stop();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserFriendActivity.launchActivity(from, GlobalDataCache.getInstance().getAccount().utk, 0);
        UserFriendActivity list = Robolectric.buildActivity(UserFriendActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(AppStarter.texts(list).toString(), waitFor(list, list.getString(R.string.profile_feed_load_failed)));
    }
}
