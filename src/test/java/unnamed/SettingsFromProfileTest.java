package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.HomeBottomTabsTest;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: the profile tab's settings entry opens the settings screen with its
 * entries, and the kept top-news switch turned off clears the shown top news, turned on fetches it.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class SettingsFromProfileTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void topNewsSwitchClearsOrFetchesTheTopNews() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        // As on a device, binding the in-process offline service hands over its own binder.
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(home.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(home, OfflineDownloadService.class), service.onBind(new Intent()));
        HomeBottomTabsTest.tapTab(home, -1);

        home.findViewById(R.id.btn_settings).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertTrue(AppStarter.texts(settings).toString(),
                AppStarter.texts(settings).contains(settings.getString(R.string.settings_top_news)));

        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(HipuService.TOP_NEWS_NOTIFICATION_ID, new Notification());
        View topNews = settings.findViewById(R.id.settings_top_news_switch);
        tap(topNews);
        assertFalse(AppPreferences.getInstance().isTopNewsSettingEnabled());
        assertNull(shadowOf(notifications).getNotification(HipuService.TOP_NEWS_NOTIFICATION_ID));

        shadowOf(home.getApplication()).clearStartedServices();
        tap(topNews);
        assertTrue(AppPreferences.getInstance().isTopNewsSettingEnabled());
        Intent fetch = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(HipuService.class.getName(), fetch.getComponent().getClassName());
        assertEquals(HipuService.SERVICE_GET_HOT_NEWS_LIST, fetch.getIntExtra("service_type", 0));
    }
}
