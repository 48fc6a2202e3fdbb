package com.wellatro.news.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

import unnamed.CommonBusinessModule;
import unnamed.LocationBinding2Request;
import unnamed.WifiReportTaskCallback;

/**
 * The wifi network the device is on and the networks around it, for the location binding and the
 * wifi status report. The last network a scan callback reported is kept until reset().
 */
public class WifiScanUtil {
    private static WifiInfo currentWifi;

    /** Told of each network a wifi scan finds connected. */
    public interface ScanCallback {
        void onScanResult(String SSID, WifiInfo wifiInfo);
    }

    public static String getTag() {
        return "WifiScanUtil";
    }

    private static WifiManager wifiManager() {
        Context context = CommonBusinessModule.getInstance().getAppContext();
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized void handleScanResult(String ssid, WifiInfo wifiInfo) {
        currentWifi = wifiInfo;
    }

    /** The network the last scan reported, or null. */
    public static synchronized WifiInfo getCurrentWifi() {
        return currentWifi;
    }

    public static synchronized void reset() {
        currentWifi = null;
    }

    /** The network the device is connected to now, or null. */
    public static WifiInfo getConnectionInfo() {
        WifiManager manager = wifiManager();
        return manager == null ? null : manager.getConnectionInfo();
    }

    /** The networks of the last scan; empty without wifi or without the permission to see them. */
    public static List<ScanResult> getScanResults() {
        try {
            WifiManager manager = wifiManager();
            List<ScanResult> results = manager == null ? null : manager.getScanResults();
            return results == null ? Collections.<ScanResult>emptyList() : results;
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }

    public static List<ScanResult> getWifiList() {
        return getScanResults();
    }

    /** Reports the connected network to the server; the outcome is only logged. */
    public static void sendWifiInfo() {
        LocationBinding2Request request = new LocationBinding2Request(new WifiReportTaskCallback());
        WifiInfo info = getConnectionInfo();
        if (info != null) {
            request.setWifiData(info.getBSSID(), info.getSSID());
        } else {
            request.setWifiData(null, null);
        }
        request.dispatch();
    }
}
