package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.message.entity.UMessage;
import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.push.popup.PushPopupView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A push that arrives while the reader is on the home screen: besides its notification, the
 * in-app popup shows the push's text over the home, and goes away by itself after eight seconds.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class PushPopupTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void listPushShowsItsPopupOverTheHome() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        assertTrue(home.getClass().getName(), home instanceof NavibarHomeActivity);
        // a reader who has seen the interest hint; the popup waits for it
        PopupTips.getInstance().markInterestShown(true);

        Application app = RuntimeEnvironment.getApplication();
        UMessage message = new UMessage();
        message.custom = "{\"payload\":{\"rtype\":\"news\",\"rid\":\"d101\",\"docid\":\"d101\",\"dtype\":\"list\","
                + "\"aps\":{\"title\":\"River news\",\"alert\":\"The path along the river is open again.\"}}}";
        new PushMessageHandler(app.getMainLooper()).dealWithCustomMessage(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("no push service started", started);
        } while (!HipuService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(HipuService.class, started).create().startCommand(0, 1);

        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        PushPopupView popup = null;
        for (int i = 0; i < 250 && popup == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            popup = find(decor);
        }
        assertNotNull("no popup over the home", popup);
        assertEquals("The path along the river is open again.",
                ((TextView) popup.findViewById(R.id.push_popup_news)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(null, find(decor));
    }

    private static PushPopupView find(ViewGroup decor) {
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof PushPopupView) {
                return (PushPopupView) decor.getChildAt(i);
            }
        }
        return null;
    }
}
