/*
 * Shows a popup for a push message unless it is already showing; createPusher picks the popup kind
 * from overlay permission and device ROM, then sets the data and a duration of 6.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class PushDispatcher {

    public static void dispatch(Context context, PushData pushData) {
        PushPopup pusher = createPusher(context, pushData);
        if (!pusher.isShowing()) {
            pusher.show(context);
        }
    }

    private static PushPopup createPusher(Context context, PushData pushData) {
        PushPopup popup;
        if (OverlayPermission.canDrawOverlays(context) && FloatWindowPrefs.getInstance().hasOverlayPermission()) {
            // Without both permission checks, Oppo, Samsung and Huawei up to Android 7.1 still get
            // the window popup, and all other devices get the toast popup.
            popup = new FakeWindowPopup();
        } else if (RomUtil.isOppo() || (RomUtil.isHuawei() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
                || RomUtil.isSamsung()) {
            popup = new FakeWindowPopup();
        } else {
            popup = new FakeToastPopup();
        }
        popup.setData(pushData);
        popup.setDuration(6);
        return popup;
    }

}
