package unnamed;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * 友盟推送管理类，确保启用
 *
 */
public class UmengPushManager {

    private static UmengPushManager instance;

    Context context;
    boolean initialized = false;

    /**
     * The first context decides the instance; only its application context is kept.
     */
    public static UmengPushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UmengPushManager.class) {
                if (instance == null) {
                    instance = new UmengPushManager(context);
                }
            }
        }
        return instance;
    }

    private UmengPushManager(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * Before initialization, this only queues PushInitTask on the daemon thread. Afterwards, it
     * re-enables push when notifications are off.
     */
    public void ensureEnabled() {
        if (initialized) {
            if (!NotificationPermissionUtil.isNotificationEnabled(context)) {
                enable();
            }
        } else {
            ThreadUtils.postToDaemon(new PushInitTask(this));
        }
    }

    /**
     * Does nothing until PushInitTask has set initialized.
     */
    public void enable() {
        if (initialized) {
            final PushAgent pa = PushAgent.getInstance(context);
            pa.enable(new EnableCallback(this, pa));
        }
    }

    public void disable() {
        if (initialized) {
            final PushAgent pa = PushAgent.getInstance(context);
            pa.disable(new DisableCallback(this));
        }
    }

    public String getDeviceToken() {
        return DeviceIdentity.getPushToken("umeng");
    }
}
