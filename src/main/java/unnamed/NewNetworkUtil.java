/*
 * Answers connection and network-type questions from a cached NetworkStatus, currentInfo, which
 * two sources update. One is the observer subscribed in init, through NetworkChangeConsumer on the
 * main thread. The other is refreshNetworkInfo, which polls at most once per 30 seconds; both
 * stamp lastCheckTime, so an observer event also delays the next poll. Until a status is cached,
 * the queries fall back to scanning ConnectivityManager directly. Public methods are synchronized
 * on the class, but the consumer writes the volatile fields without that lock, and the change
 * listener runs whenever a new non-null status differs from the old one.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewNetworkUtil {

    /**
     * Set by init; while null, the direct scans and isMetered report not connected, "unknown" or
     * false.
     */
    private static volatile ConnectivityManager connectivityManager = null;

    static volatile NetworkStatus currentInfo = null;
    static volatile NetworkStatus previousInfo = null;
    /**
     * Runs from refreshNetworkInfo while the class lock is held, and from NetworkChangeConsumer on
     * the observer's delivery thread.
     */
    static Runnable changeListener = null;
    /**
     * Milliseconds of the last poll or observer event; starting at 0 makes the first poll run at
     * once.
     */
    static volatile long lastCheckTime = 0;
    /**
     * Needed by refreshNetworkInfo; before init it is null and no polling happens.
     */
    private static Context context = null;

    /**
     * Must run before the queries give anything but fallbacks. Subscription work runs on the I/O
     * scheduler, and statuses reach NetworkChangeConsumer on the main thread.
     */
    public static synchronized void init(Context c, Runnable onNetworkChangedListener) {
        connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        context = c;
        changeListener = onNetworkChangedListener;
        NetworkStatusObserver.observe(context).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkChangeConsumer());
    }

    /**
     * Without a cached status this scans all networks on each call. With one, it refreshes if the
     * 30-second window has passed, then reads the cached state, where CONNECTED or a BLOCKED
     * detailed state counts as connected.
     */
    public static synchronized boolean isConnected() {
        boolean connected;

        if (currentInfo == null) {
            connected = checkAnyNetworkConnected();
        } else {
            refreshNetworkInfo();
            connected = currentInfo.getState() == NetworkInfo.State.CONNECTED || currentInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED;
        }

        return connected;
    }


    public static synchronized int getNetworkTypeCode() {
        refreshNetworkInfo();
        // Returns the type of the cached status when it counts as connected, else -1; with no
        // cached status and no successful poll the result is also -1.
        return currentInfo != null && (currentInfo.getState() == NetworkInfo.State.CONNECTED || currentInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED) ? currentInfo.getType() : -1;
    }

    public static synchronized String getNetworkTypeName() {
        String networkTypeName = "unknown";
        // With no cached status, pick a connected network, preferring WiFi. For example, with
        // mobile then WiFi connected, mobile is recorded first and WiFi then replaces it and ends
        // the loop, giving "wifi".
        if (currentInfo == null) {
            if (connectivityManager != null) {
                int subType = -1;
                int type = -1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Network[] networks = connectivityManager.getAllNetworks();
                    if (networks != null) {
                        for (Network n : networks) {
                            NetworkInfo info = connectivityManager.getNetworkInfo(n);
                            if (info != null && (info.getState() == NetworkInfo.State.CONNECTED || info.getDetailedState() == NetworkInfo.DetailedState.BLOCKED)) {
                                if ("WIFI".equalsIgnoreCase(info.getTypeName())) {
                                    type = info.getType();
                                    subType = info.getSubtype();
                                    break;
                                }

                                // Only the first connected non-WiFi network is kept; later ones
                                // cannot replace it.
                                if (type == -1) {
                                    type = info.getType();
                                    subType = info.getSubtype();
                                }
                            }
                        }
                    }
                } else {
                    NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
                    if (infos != null && infos.length > 0) {
                        for (int i = 0; i < infos.length; i++) {
                            // This scan skips null entries and counts only CONNECTED, not BLOCKED.
                            if (infos[i] != null && infos[i].getState() == NetworkInfo.State.CONNECTED) {
                                if ("WIFI".equalsIgnoreCase(infos[i].getTypeName())) {
                                    type = infos[i].getType();
                                    subType = infos[i].getSubtype();
                                    break;
                                }

                                if (type == -1) {
                                    type = infos[i].getType();
                                    subType = infos[i].getSubtype();
                                }
                            }
                        }
                    }
                }

                if (type != -1) {
                    networkTypeName = toNetworkTypeName(type, subType);
                }
            }
        } else {
            // refreshNetworkInfo never sets currentInfo to null, so it stays non-null for the
            // reads below.
            refreshNetworkInfo();
            if (currentInfo.getState() == NetworkInfo.State.CONNECTED || currentInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED) {
                networkTypeName = toNetworkTypeName(currentInfo.getType(), currentInfo.getSubtype());
            }
        }

        return networkTypeName;
    }


    public static synchronized boolean isMetered() {
        // Reports false before Jelly Bean or before init; otherwise it asks the active network
        // directly and ignores the cached status.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && connectivityManager != null && connectivityManager.isActiveNetworkMetered();
    }

    public static synchronized String getNetworkTypeLabel() {
        return getNetworkTypeName();
    }

    /**
     * Only WiFi and mobile types get a name, so any other type stays "unknown". For mobile, the
     * five listed 2g subtypes give "2g", and LTE and 19 give "4g". Everything else,
     * NETWORK_TYPE_UNKNOWN and unlisted subtypes included, gives "3g"; for example TYPE_MOBILE
     * with NETWORK_TYPE_EDGE gives "2g".
     */
    private static String toNetworkTypeName(int type, int subType) {
        String networkType = "unknown";
        if (type == ConnectivityManager.TYPE_WIFI) {
            networkType = "wifi";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN: {
                    networkType = "3g";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EVDO_0: {
                    networkType = "3g";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EVDO_A: {
                    networkType = "3g";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EVDO_B: {
                    networkType = "3g";
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_HSDPA: {
                    networkType = "3g";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_HSPA: {
                    networkType = "3g";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_HSPAP: {
                    networkType = "3g";
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_HSUPA: {
                    networkType = "3g";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_IDEN: {
                    networkType = "2g";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_EDGE: {
                    networkType = "2g";
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_GPRS: {
                    networkType = "2g";
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_CDMA: {
                    networkType = "2g";
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_1xRTT: {
                    networkType = "2g";
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_UMTS: {
                    networkType = "3g";
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_EHRPD: {
                    networkType = "3g";
                    break;
                }

                case TelephonyManager.NETWORK_TYPE_LTE:
                // 19 is matched as a raw number and grouped with LTE.
                case 19: {
                    networkType = "4g";
                    break;
                }

                default: {
                    networkType = "3g";
                    break;
                }
            }
        }

        return networkType;
    }


    /**
     * True at the first connected network, with BLOCKED counting as connected from Lollipop on. A
     * null manager or an exception gives false, and the exception's trace is printed.
     */
    private static boolean checkAnyNetworkConnected() {
        boolean isConnected = false;
        if (connectivityManager != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    for (Network network : connectivityManager.getAllNetworks()) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        if (networkInfo != null
                                && (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED)) {
                            return true;
                        }
                    }
                } else {
                    NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
                    if (infos != null && infos.length > 0) {
                        for (int i = 0; i < infos.length; i++) {
                            if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    private static boolean isCheckExpired(long now) {
        // Expired only when strictly more than 30 000 ms have passed; for example, a last check at
        // 10 000 expires once now is above 40 000.
        return now - lastCheckTime > 30 * 1000;
    }


    /**
     * Polls only after the window expires. A new status that differs from the cached one moves the
     * cached one to previousInfo and runs the listener; an equal or null result changes nothing.
     */
    private static void refreshNetworkInfo() {
        if (context == null) {
            return;
        }

        long now = System.currentTimeMillis();
        if (isCheckExpired(now)) {
            Log.d("NewNetworkUtil", "TimeChecking start at " + now);
            NetworkStatus info = NetworkStatus.create(context);
            // This line logs the elapsed milliseconds of NetworkStatus.create, not a timestamp.
            Log.d("NewNetworkUtil", "TimeChecking end at " + (System.currentTimeMillis() - now));
            if (info != null) {
                if (info.equals(currentInfo)) {
                    Log.d("NewNetworkUtil", "TimeChecking equals");
                } else {
                    Log.d("NewNetworkUtil", "TimeChecking Not equals");
                    previousInfo = currentInfo;
                    currentInfo = info;
                    if (changeListener != null) {
                        changeListener.run();
                    }
                }
            }
            // Stamped even when create returned null, so a failed poll is not retried for another
            // 30 seconds.
            lastCheckTime = now;
        }
    }


}
