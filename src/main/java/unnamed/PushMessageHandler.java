/*
 * Handles incoming Umeng messages. Pass-through messages are posted to the looper given at
 * construction and processed there by PushDispatchTask. Display messages are parsed into a
 * PushMessage and, for builder_id 1, turned into the app's own notification with a sound mode
 * picked from settings and the time of day. Messages that arrive while push is disabled, that fail
 * to parse or that carry an unsupported type are tracked as dismissed and get the SDK's default
 * notification.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.wellatro.news.HipuApplication;

import java.util.Calendar;

import org.json.JSONException;

@NBSInstrumented
public class PushMessageHandler extends UmengMessageHandler
{
    /**
     * This is the looper that pass-through work runs on; a new Handler is created on it for each
     * message.
     */
    Looper looper = null;

    public PushMessageHandler(Looper looper)
    {
        super();
        this.looper = looper;
    }

    // 透传消息处理
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg)
    {
        Log.v("YdUmengPushHandler", "umeng透传-dealWithCustomMessage, msg.custom:\n " + msg.custom);
        if (!HipuApplication.getInstance().mbEnablePush)
        {
            UTrack.getInstance(context).trackMsgDismissed(msg);
            return;
        }
        // The SDK sound mode is reset to 1 for each pass-through message, and getNotification may
        // switch it to 2.
        PushAgent.getInstance(context).setNotificationPlaySound(1);
        new Handler(looper).post(new PushDispatchTask(this, msg, context));
    }

    // 消息展示
    @Override
    public Notification getNotification(Context context, UMessage msg)
    {
        Log.v("YdUmengPushHandler", "umeng非透传, get notification:" + msg.custom + "  " + "builder_id: " + msg.builder_id);
        if (!HipuApplication.getInstance().mbEnablePush)
        {
            UTrack.getInstance(context).trackMsgDismissed(msg);
            // Even with push disabled, the SDK's default notification is still returned after the
            // message is tracked as dismissed.
            return super.getNotification(context, msg);

        }
        String customStr = msg.custom;

        PushMessage payload = null;
        // The payload is built from custom JSON when it is present, else from the extra map plus
        // the message text. Bad JSON, a missing or non-numeric template in the extra map, or an
        // empty extra map leaves it null.
        if (TextUtils.isEmpty(customStr))
        {
            if (msg.extra != null && msg.extra.size() != 0)
            {
                try
                {
                    payload = PushMessage.fromMap(msg.extra, msg.text);
                }
                catch (NumberFormatException e)
                {
                }
            }
        }
        else
        {
            try
            {
                payload = PushMessage.fromJson(NBSJSONObjectInstrumentation.init(customStr));
            }
            catch (JSONException e)
            {
            }
        }

        if ((payload == null) || (!PushNotificationUtil.isSupportedPushType(payload.type)))
        {
            UTrack.getInstance(context).trackMsgDismissed(msg);
            return super.getNotification(context, msg);

        }
        else if (msg.builder_id == 1)
        {
            // Hours 23 and 0 through 6 count as quiet: at 23:30 or 06:59 the hour is 23 or 6 and
            // mode 2 is chosen, while at 07:00 mode 1 can apply if no other condition holds.
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

            if (HipuApplication.getInstance().mbMutePushSound || (!payload.soundEnabled) || (currentHour >= 23 || currentHour <= 6)
                    || PushNotificationUtil.isStyleFive(payload.template)
                    || PushNotificationUtil.isStyleSix(payload.template))
            {
                PushAgent.getInstance(context).setNotificationPlaySound(2);
            }
            else
            {
                PushAgent.getInstance(context).setNotificationPlaySound(1);
            }

            // Any image URL is cleared before the notification is built, so the custom
            // notification never carries the payload's image.
            if (!TextUtils.isEmpty(payload.imgUrl))
            {
                payload.imgUrl = "";
            }
            return PushNotificationUtil.getNotification(context, payload, msg.text);

        }
        else
        {
            // Other builder ids get the SDK's default notification, even for a supported payload.
            return super.getNotification(context, msg);
        }
    }

}
