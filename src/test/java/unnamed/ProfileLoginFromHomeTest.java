package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.HomeBottomTabsTest;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: the profile tab's login entry opens the login screen, a sample user signs
 * in with account and password, and the profile tab then shows that user's name and its tab the
 * signed-in label; the home tab shows the user's channels and news again (the account change
 * reloads the groups), and a news row opens its article; logging out from the settings makes the
 * reader a guest again, and the profile shows the login entry.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class ProfileLoginFromHomeTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** Signs in from the profile tab's login entry with account and password; the profile then shows the nickname. */
    static void signIn(NavibarHomeActivity home, String name, String password, String nickname) throws Exception {
        home.findViewById(R.id.profile_mobile_login).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NormalLoginActivity.class.getName(), intent.getComponent().getClassName());
        NormalLoginActivity login = Robolectric.buildActivity(NormalLoginActivity.class, intent).setup().get();
        login.findViewById(R.id.account_login_mode).performClick();
        NormalLoginActivity.getAccountEdit(login).setText(name);
        ((android.widget.EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        for (int i = 0; i < 500 && !AppStarter.texts(home).contains(nickname); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(login.isFinishing());
        assertTrue(AppStarter.texts(home).toString(), AppStarter.texts(home).contains(nickname));
    }

    @Test
    public void signingInShowsTheUsersNameAndLoggingOutTheLoginEntry() throws Exception {
        NavibarHomeActivity home = HomeBottomTabsTest.startOnProfileTab();
        signIn(home, "ada", "ada-password", "Ada");
        assertTrue(AppStarter.texts(home).toString(), AppStarter.texts(home).contains(home.getString(R.string.me)));

        HomeBottomTabsTest.tapTab(home, 0);
        View row = HomeNewsListTest.scrollToText(home, "River path reopens after repairs");
        assertNotNull(AppStarter.texts(home).toString(), row);
        assertTrue(AppStarter.texts(home).toString(), AppStarter.texts(home).contains("Science"));
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        Thread.sleep(1000);
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        HomeBottomTabsTest.tapTab(home, -1);

        // As on a device, binding the settings' in-process offline service hands over its binder.
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(home.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(home, OfflineDownloadService.class), service.onBind(new Intent()));
        home.findViewById(R.id.btn_settings).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings.findViewById(R.id.settings_logout).performClick();
        for (int i = 0; i < 500 && AppStarter.texts(home).contains("Ada"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(GlobalDataCache.getInstance().getAccount().isGuest());
        assertTrue(AppStarter.texts(home).toString(), !AppStarter.texts(home).contains("Ada"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.profile_login_item).getVisibility());
        assertTrue(AppStarter.texts(home).toString(), AppStarter.texts(home).contains(home.getString(R.string.not_login)));
    }
}
