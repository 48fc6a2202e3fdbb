package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checking for an update as the settings screen does (UpdateManager.startCheck) against the
 * stand-in, which answers the version the client sends; the app is installed as 2.5.0. In a
 * process of its own: the choice between offering and downloading at once reads the network type
 * that NewNetworkUtil keeps for the process.
 */
@Category(com.wellatro.news.FreshProcess.class)
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private final boolean[] ended = {false};

    private void check(Activity activity) throws Exception {
        new UpdateManager(activity, new UpdateManager.UpdateCheckListener() {
            @Override
            public void onCheckStart() {
            }

            @Override
            public void onCheckEnd() {
                ended[0] = true;
            }
        }, true, true).startCheck();
    }

    private void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newerVersionOffersTheUpgrade() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppVersionInfo.setAppVersion("2.6.0");
        check(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() != null || ended[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no upgrade offered", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.new_version_title, "2.6.0"),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Faster start and fewer crashes.", ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
    }

    @Test
    public void sameVersionSaysNone() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppVersionInfo.setAppVersion("2.5.0");
        check(activity);
        waitFor(() -> ended[0]);
        assertTrue("check never ended", ended[0]);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.no_new_version), ShadowToast.getTextOfLatestToast());
    }
}
