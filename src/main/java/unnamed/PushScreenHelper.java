package unnamed;

import android.content.Context;

import com.wellatro.news.push.fakedlg.ScreenBroadcastReceiver;

/**
 * Prepares screen broadcast handling for the fake push dialog.
 */
public class PushScreenHelper {

    public static void handlePushScreen(Context context) {
        // OPPO skips receiver registration. The last fake push time is updated with false either
        // way.
        if (!RomUtil.isOppo()) {
            ScreenBroadcastReceiver.register(context);
        }
        AppPreferences.getInstance().updateLastFakePushTime(false);
    }

}
