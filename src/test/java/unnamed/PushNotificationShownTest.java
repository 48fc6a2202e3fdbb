package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.umeng.message.entity.UMessage;
import com.wellatro.news.HipuService;

import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Receiving a push: the handler the app gives the push SDK (PushInitTask) is handed a
 * pass-through message; it starts HipuService, which shows the article's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationShownTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void passThroughNewsPushShowsItsNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UMessage message = new UMessage();
        message.custom = "{\"payload\":{\"rtype\":\"news\",\"rid\":\"d101\",\"docid\":\"d101\","
                + "\"aps\":{\"title\":\"River news\",\"alert\":\"The path along the river is open again.\"}}}";
        new PushMessageHandler(app.getMainLooper()).dealWithCustomMessage(app, message);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("no service started", started);
        assertEquals(HipuService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(HipuService.class, started).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        for (int i = 0; i < 250 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(nm).getAllNotifications();
        }
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("River news", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // HipuService hands the title on as the custom content, which takes the text's place.
        assertEquals("River news", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertNotNull("tapping opens nothing", n.contentIntent);
    }

    @Test
    public void notificationPushWithoutATemplateGetsTheDefaultLayout() {
        Application app = RuntimeEnvironment.getApplication();
        UMessage message = new UMessage();
        message.text = "The path along the river is open again.";
        message.extra = new HashMap<>();
        message.extra.put("rType", "news");
        message.extra.put("docid", "d101");
        message.extra.put("title", "River news");
        assertNull(new PushMessageHandler(app.getMainLooper()).getNotification(app, message));
    }
}
