/*
 * Process-wide wrapper around the Xiaomi MiPush client. refreshPushState registers the app, then
 * resumes or pauses push according to the application's mbEnablePush flag. The other methods pass
 * topic subscriptions and queries straight to MiPushClient.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.wellatro.news.HipuApplication;

import java.util.List;

public class PushManager {

    /**
     * Captured when the single instance is created; every call except getTopics uses this context.
     */
    private Context context = HipuApplication.getInstanceApplication();
    private static PushManager instance;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public void refreshPushState() {
        registerPush();
        if (HipuApplication.getInstance().mbEnablePush) {
            resumePush();
        } else {
            pausePush();
        }
    }

    public void resumePush() {
        MiPushClient.resumePush(context, null);
    }

    public void pausePush() {
        MiPushClient.pausePush(context, null);
    }

    public void registerPush() {
        MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
    }

    public List<String> getTopics() {
        return MiPushClient.getAllTopic(HipuApplication.getInstanceApplication());
    }

    public void unsubscribeTopic(String topic, String category) {
        MiPushClient.unsubscribe(context, topic, category);
    }

    public void subscribeTopic(String topic, String category) {
        MiPushClient.subscribe(context, topic, category);
    }

    /**
     * onNewIntent and onActivityEvent have no effect with this client.
     */
    public void onNewIntent(Intent intent) {
    }

    public void onActivityEvent(Activity activity, int requestCode, int resultCode) {
    }

    public String getVendorName(){
        // Returns the push token that DeviceIdentity stores under the key xiaomi.
        return DeviceIdentity.getPushToken("xiaomi");
    }
}
