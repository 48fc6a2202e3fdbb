package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.push.fakedlg.imp.FakePushView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/**
 * The fake push banner: the app's start registers its screen receiver; when the reader unlocks
 * the screen long after the last banner, the newest pushed article from the API stand-in shows in
 * a window of its own (the reader allows drawing over other apps), and goes away after its six
 * seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class FakePushPopupTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void unlockingShowsThePushedArticleThenItGoesAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start (AppInitRunnable) registers the receiver
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSettings.setCanDrawOverlays(true);
        AppPreferences.getInstance().putLong("last_fake_push_time", System.currentTimeMillis() - 7 * 3600 * 1000L);

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        FakePushView banner = null;
        for (int i = 0; i < 500 && banner == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (View view : windows.getViews()) {
                if (view instanceof FakePushView) {
                    banner = (FakePushView) view;
                }
            }
        }
        assertTrue("no banner shown", banner != null);
        assertEquals("The path along the river is open again.",
                ((TextView) banner.findViewById(R.id.push_content)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        List<View> left = windows.getViews();
        for (View view : left) {
            assertTrue("the banner stays", !(view instanceof FakePushView));
        }
    }
}
