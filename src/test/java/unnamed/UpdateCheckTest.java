package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The settings' update check against the stand-in, which offers the latest version of its data
 * (update/latest.json: 2.6.0 with its notes and package); the app is installed as 2.5.0. In a
 * process of its own: the choice between offering and downloading at once reads the network type
 * that NewNetworkUtil keeps for the process.
 */
@Category(com.wellatro.news.FreshProcess.class)
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** From the app's start, the profile tab's settings screen. */
    private SettingsActivity openSettings() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        shadowOf(home.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(home,
                OfflineDownloadService.class), Robolectric.buildService(OfflineDownloadService.class).create().get().onBind(null));
        HomeBottomTabsTest.tapTab(home, -1);
        home.findViewById(R.id.btn_settings).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Installed at the latest version, the check says there is none newer. */
    @Test
    public void latestVersionInstalledSaysNone() throws Exception {
        SettingsActivity settings = openSettings();
        PackageInfo installed = shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName());
        installed.versionName = "2.6.0";
        installed.versionCode = 260;
        settings.findViewById(R.id.settings_check_update).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(settings.getString(R.string.no_new_version), ShadowToast.getTextOfLatestToast());
    }

    /**
     * From the app's start: the settings' update check offers the stand-in's latest version with its
     * notes; OK downloads its package over https (the stand-in's TLS port, trusted through the key
     * store in stubs/), then the install notification shows, and its tap hands the package to the
     * installer.
     */
    @Test
    public void offeredUpdateIsDownloadedAndInstalledFromSettings() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", "stubs/apiserver-data/tls.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "apiserver");
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.settings_check_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull("no upgrade offered", offer);
        assertEquals(settings.getString(R.string.new_version_title, "2.6.0"),
                ((TextView) offer.findViewById(R.id.title)).getText().toString());
        assertEquals("Faster start and fewer crashes.", ((TextView) offer.findViewById(R.id.desc)).getText().toString());
        offer.findViewById(R.id.btnOK).performClick();

        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(UpdateManager.notificationId) != null);
        Notification ready = shadowOf(notifications).getNotification(UpdateManager.notificationId);
        assertNotNull("no install notification", ready);
        assertEquals(settings.getString(R.string.download_finished_ask_install), ready.extras.getString(Notification.EXTRA_TITLE));
        // the notification's tap starts the app's service, which hands the package to the installer
        Robolectric.buildService(HipuService.class, shadowOf(ready.contentIntent).getSavedIntent()).create().startCommand(0, 1);
        waitFor(() -> shadowOf(settings.getApplication()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File[] downloaded = new File(FileUtil.getRootDir(), "update").listFiles();
        assertEquals(1, downloaded.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/apiserver-data/update/news.apk").toPath()),
                Files.readAllBytes(downloaded[0].toPath()));
    }
}
