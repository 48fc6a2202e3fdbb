package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.AboutActivity;
import com.wellatro.news.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings page hosts its fragment: a tapped switch is kept, reset turns push back on, about opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void switchesAndButtonsActThroughTheirListeners() {
        HipuApplication app = HipuApplication.getInstance();
        // As on a device, binding the in-process offline service hands over its own binder.
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OfflineDownloadService.class), service.onBind(new Intent()));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(app.mbEnablePopup);

        YdSwitchButton popup = (YdSwitchButton) activity.findViewById(R.id.settings_popup_switch);
        assertTrue(popup.isChecked());
        tap(popup);
        assertFalse(popup.isChecked());
        assertFalse(app.mbEnablePopup);
        assertFalse(UserPreferences.getInstance().isEnablePopup());

        app.mbEnablePush = false;
        UserPreferences.getInstance().setEnablePush(false);
        activity.findViewById(R.id.settings_reset_push).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app.mbEnablePush);
        assertTrue(UserPreferences.getInstance().isEnablePush());
        assertTrue(((YdSwitchButton) activity.findViewById(R.id.settings_push_switch)).isChecked());

        activity.findViewById(R.id.settings_about).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertTrue(about.versionText.getText().length() > 0);
    }
}
