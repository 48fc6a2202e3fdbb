/*
 * Runs on the handler's looper for one pass-through push message. It parses the custom JSON into a
 * PushMessage and, for a supported type or "ping", hands the payload to the background service and
 * records a click; any other message is recorded as dismissed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.wellatro.news.HipuService;

import com.wellatro.news.report.protoc.ActionMethod;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class PushDispatchTask implements Runnable
{
    final PushMessageHandler handler;
    final UMessage message;
    final Context context;

    PushDispatchTask(PushMessageHandler handler, UMessage message, Context context)
    {
        this.handler = handler;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run()
    {
        PushMessage payload = null;
        try
        {
            JSONObject customData = NBSJSONObjectInstrumentation.init(message.custom);
            // A parse failure leaves payload null, which sends the message down the dismissed
            // branch.
            payload = PushMessage.fromJson(customData);
        }
        catch (JSONException e)
        {
        }

        if ((payload != null) && (PushNotificationUtil.isSupportedPushType(payload.type) || "ping".equals(payload.type)))
        {
            Intent intent = new Intent(context, HipuService.class);
            // The parsed payload object itself travels in the intent, so PushMessage must be
            // Serializable or Parcelable for putExtra to accept it.
            intent.putExtra("pushdata", payload);
            intent.putExtra("service_type", HipuService.SERVICE_PUSH);
            intent.putExtra("push_platform", 1);
            HipuService.launchService(context, intent);

            // A dispatched message is tracked as a click even though no notification was tapped.
            UTrack.getInstance(context).trackMsgClick(message);
            // This is the same follow-up as in PushClickHandler: news sets the new-push flag, and
            // a topic target reports receivePushList.
            if ("news".equals(payload.type))
            {
                UserManager.getInstance().hasNewPush = true;
            }
            else if ("topic".equals(payload.target.displayType))
            {
                new ActionReporter.ActionBuilder(ActionMethod.A_receivePushList).send();

                AnalyticsHelper.trackEvent(null, "receivePushList");
            }
        }
        else
        {
            UTrack.getInstance(context).trackMsgDismissed(message);
        }
    }
}
