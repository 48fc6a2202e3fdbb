/*
 * Data holder for one device report that Gson maps to JSON: each field's SerializedName gives its
 * JSON key, so equipId becomes "equipid" and wifiList becomes "wifilist". The class has only
 * setters. The nested EquipInfo carries device identity fields, and each WifiInfo2 describes one
 * Wi-Fi entry.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceReport {
    @SerializedName("equipid")
    private String equipId;
    @SerializedName("mac")
    private String mac;
    /**
     * DeviceInfoCollector.getNetworkType fills this with a code from 0 to 4.
     */
    @SerializedName("net")
    private int net;
    @SerializedName("equipinfo")
    private EquipInfo equipInfo;
    /**
     * The setter stores the caller's list itself, so that same list is what gets serialized.
     */
    @SerializedName("wifilist")
    private List<WifiInfo2> wifiList;
    /**
     * DeviceInfoCollector fills this with epoch milliseconds as a string.
     */
    @SerializedName("wifitime")
    private String wifiTime;

    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void setEquipInfo(EquipInfo equipInfo) {
        this.equipInfo = equipInfo;
    }

    public void setWifiList(List<WifiInfo2> wifiList) {
        this.wifiList = wifiList;
    }

    public void setWifiTime(String wifiTime) {
        this.wifiTime = wifiTime;
    }

    public static class WifiInfo2 {
        @SerializedName("signal")
        private String signal;
        @SerializedName("intensity")
        private int intensity;

        @SerializedName("name")
        private String name;

        public void setSignal(String signal) {
            this.signal = signal;
        }

        public void setIntensity(int intensity) {
            this.intensity = intensity;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class EquipInfo {
        /**
         * When built by DeviceInfoCollector.buildEquipInfo, info holds the Android ID, and brand,
         * model and os come from android.os.Build.
         */
        @SerializedName("info")
        private String info;
        @SerializedName("brand")
        private String brand;
        @SerializedName("model")
        private String model;
        @SerializedName("os")
        private String os;

        public void setInfo(String info) {
            this.info = info;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOs(String os) {
            this.os = os;
        }
    }
}
