/*
 * Shows the no-WiFi prompt dialog at most once until resetWifiTip is called. It shows only when
 * the user has not opted out, mLoadingImage is 1 and the network type name is "2g" or "3g".
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.widgets.dialog.NoWifiPromptDialog;

public class WifiTipHelper {

    static boolean shown = false;

    public static void showWifiTipIfNeeded(Context context) {
        if (shown) {
            return;
        }

        boolean b = PrefStorage.getBoolean("dont_show_wifi_tip", Boolean.valueOf(false));
        if (b) {
            return;
        }

        if (1 != HipuApplication.getInstance().mLoadingImage) {
            return;
        }

        String networkType = NetworkUtil.getNetworkTypeName();
        if (!"2g".equals(networkType) && !"3g".equals(networkType)) {
            return;
        }

        // The report is sent and shown is set even if showing the dialog throws, since the
        // exception is caught.
        EventReporter.report(1905, 0, 69);
        try {
            new NoWifiPromptDialog(context).show();
        } catch (Exception e) {

        }
        shown = true;
    }

    public static void resetWifiTip() {
        shown = false;
    }
}
