/*
 * Handles taps on push notifications delivered through the Umeng SDK. A custom-action tap parses
 * the JSON payload and opens the screen built for it, while a launch-app tap copies the message
 * extras into an intent for a fixed guide activity. Both paths record the click with UTrack and
 * then either flag a new news push or report a push-list receipt, depending on the type. Nothing
 * happens while push is disabled in the application.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.wellatro.news.HipuApplication;

import com.wellatro.news.report.protoc.ActionMethod;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PushClickHandler extends UmengNotificationClickHandler
{
    @Override
    public void dealWithCustomAction(Context context, UMessage msg)
    {
        Log.d("YdUmengNotifyClick", "umeng非透传-dealWithCustomAction，msg.custom = " + msg.custom);
        // With push disabled the tap is dropped and is not tracked as a click.
        if (!HipuApplication.getInstance().mbEnablePush)
        {
            return;
        }

        String jsonData = msg.custom;
        try
        {
            JSONObject customData = NBSJSONObjectInstrumentation.init(jsonData);
            PushMessage payload = PushMessage.fromJson(customData);
            Intent it = PushNotificationUtil.getLaunchIntent(context, payload, 1);
            // The context need not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
            // start an activity from a non-Activity context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);

            //友盟统计相关
            UTrack.getInstance(context).trackMsgClick(msg);
            // A news payload only sets the new-push flag. The topic check reads
            // payload.target.displayType rather than payload.type, so a payload of another type
            // with a topic target is still reported.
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
        catch (JSONException e)
        {
            // malformed payloads are ignored
        }
    }

    @Override
    public void launchApp(Context context, UMessage msg)
    {
        Log.d("YdUmengNotifyClick", "umeng非透传-launchApp");
        if (!HipuApplication.getInstance().mbEnablePush)
        {
            return;
        }

        Map<String, String> m = msg.extra;
        Bundle bundle = new Bundle();
        // Null extras leave the bundle empty; otherwise each extra is copied as a string under its
        // own key.
        if (m != null)
        {
            Set<String> keys = m.keySet();
            for (String k : keys)
            {
                bundle.putString(k, m.get(k));
            }
        }

        Intent it = new Intent();
        it.setClassName("com.wellatro.wzry", "com.wellatro.news.ui.guide.UserGuideActivity");
        // Clearing the package leaves the explicit component set above as the only thing that
        // picks the target.
        it.setPackage(null);
        it.putExtras(bundle);
        // Above API 10, CLEAR_TOP is added, so an existing guide activity is brought forward with
        // the activities above it removed; older versions get only NEW_TASK.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else
        {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);

        //友盟统计相关
        UTrack.getInstance(context).trackMsgClick(msg);
        // Here the type comes from the rstype extra instead of a parsed payload, and without
        // extras neither branch runs.
        String rstype = m != null ? m.get("rstype") : null;
        if ("news".equals(rstype))
        {
            UserManager.getInstance().hasNewPush = true;
        }
        else if ("topic".equals(rstype))
        {
            new ActionReporter.ActionBuilder(ActionMethod.A_receivePushList).send();

            AnalyticsHelper.trackEvent(null, "receivePushList");
        }
    }
}
