/*
 * Gathers device and network details and packs them, with a Wi-Fi list the caller supplies, into a
 * DeviceReport through DeviceReportRequest.Builder. buildReport calls each getter once per report.
 * The Android ID is looked up once and then reused from a static field that every instance shares.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.List;

public class DeviceInfoCollector {
    /**
     * Process-wide cache filled by queryAndroidId, so every instance shares one lookup.
     */
    private static String androidId;
    /**
     * Holds the request from the latest buildReport call; each call replaces it.
     */
    DeviceReportRequest request;

    public String getAppKey() {
        return DeviceIdentity.getImeiHash();
    }

    public String getMacAddress() {
        //mac 地址加密
        return CryptoUtils.encrypt(DeviceIdentity.getMacAddress());
    }

    public int getNetworkType() {
        String netName = NewNetworkUtil.getNetworkTypeName();
        int net = 0;
        // Maps the type name to a code: "3g" gives 3 and "wifi" gives 1, while "unknown" or any
        // unlisted name, such as "5g", keeps the initial 0.
        switch (netName) {
            case "unknown":
                net = 0;
                break;
            case "wifi":
                net = 1;
                break;
            case "2g":
                net = 2;
                break;
            case "3g":
                net = 3;
                break;
            case "4g":
                net = 4;
                break;
            default:
                break;
        }
        return net;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getAndroidId() {
        return queryAndroidId(HipuApplication.getInstanceApplication());
    }

    private static String queryAndroidId(Context context) {
        try {
            // Settings.Secure is queried only while the cache is null or empty, so an empty result
            // is retried on the next call; if the query throws, the cached value, possibly null,
            // is returned.
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public DeviceReport.EquipInfo buildEquipInfo() {
        DeviceReport.EquipInfo equipInfo = new DeviceReport.EquipInfo();
        equipInfo.setInfo(getAndroidId());
        equipInfo.setBrand(getBrand());
        equipInfo.setModel(getModel());
        equipInfo.setOs(getOsVersion());
        return equipInfo;
    }


    public String currentTimestamp() {
        // Wall-clock epoch milliseconds as a decimal string.
        return System.currentTimeMillis() + "";
    }

    public DeviceReport buildReport(List<DeviceReport.WifiInfo2> wifiList) {
        DeviceReportRequest.Builder builder = new DeviceReportRequest.Builder();
        builder.setEquipId(getAppKey())
                .setMac(getMacAddress())
                .setNet(getNetworkType())
                .setEquipInfo(buildEquipInfo())
                .setWifiList(wifiList)
                .setWifiTime(currentTimestamp());
        request = builder.build();
        return request.getReport();
    }
}
