/*
 * The type, metering and connection queries pass straight to NewNetworkUtil. isNetworkAvailable
 * keeps its own check against ConnectivityManager, cached for one second. The manager comes from
 * init or is fetched lazily on the first availability check.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {

    private static ConnectivityManager connectivityManager;
    private static String tag = "NetworkUtil";
    private static volatile long lastCheckTime = 0;
    /**
     * Result of the last real check, returned while that check is under a second old.
     */
    private static boolean lastConnected;

    public static void init() {
        connectivityManager = (ConnectivityManager) CommonBusinessModule.getInstance().getApplication().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    private static volatile long lastUpdateTime = 0;
    private static int lastType = -1;
    private static String lastTypeName = null;
    private static int lastSubtype = -1;


    public static int getNetworkTypeCode() {
        return NewNetworkUtil.getNetworkTypeCode();
    }


    public static String getNetworkTypeName() {
        return NewNetworkUtil.getNetworkTypeName();
    }


    public static boolean isMetered() {
        return NewNetworkUtil.isMetered();
    }


    public static boolean isConnected() {
        return NewNetworkUtil.isConnected();
    }


    public static String getNetworkTypeLabel() {
        return NewNetworkUtil.getNetworkTypeLabel();
    }


    /**
     * Within a second of the last real check the cached answer is returned without asking the
     * system. For example, calls at 0 ms and 600 ms share one check, and a call at 1200 ms runs a
     * new one.
     */
    public static boolean isNetworkAvailable() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) CommonBusinessModule.getInstance().getApplication().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // Math.abs makes a clock moved back by more than a second count as stale too.
        if (Math.abs(System.currentTimeMillis() - lastCheckTime) < 1000) {
            return lastConnected;
        } else {
            // The timestamp is set before the check runs, so callers arriving during the check
            // receive the previous answer.
            lastCheckTime = System.currentTimeMillis();
            LogHelper.logInfo(tag, "No Net trigged network check");
            lastConnected = checkNetworkConnected();
            return lastConnected;
        }
    }

    /**
     * Returns true at the first network that is connected, or, on Lollipop and later, whose
     * detailed state is BLOCKED; a null manager or any exception gives false.
     */
    private static boolean checkNetworkConnected() {
        try {
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    for (Network network : connectivityManager.getAllNetworks()) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        if (networkInfo != null
                                && (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED)) {
                            lastConnected = true;
                            return true;
                        }
                    }
                    return false;
                } else {
                    NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
                    if (networkInfoArray != null) {
                        for (int i = 0; i < networkInfoArray.length; i++) {
                            // Before Lollipop only a CONNECTED state counts.
                            if (networkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                                lastConnected = true;
                                return true;
                            }
                        }
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            LogHelper.logInfo(tag, "network detect, in exception catch");
            return false;
        }
        return false;
    }
}
