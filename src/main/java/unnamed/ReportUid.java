/*
 * Holds a UID report message plus a timestamp and a network classification, all fixed at
 * construction. The nested builder gathers raw values, build() hands them to the private
 * constructor, which fills the UID, converts the user id to text and maps the network string to a
 * numeric type and name; the getters then expose the results.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.report.protoc.UID;

/**
 * @功能：唯一标识当前用户的对象
 */
public class ReportUid {
    private final UID uid;
    private final long time;
    private final int networkType;
    private String networkName;
    private String extra;//额外信息

    public UID getUid() {
        return uid;
    }

    public long getTime() {
        return time;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * uid.type is always 1, and userId goes through String.valueOf, so 42L becomes "42" and an
     * unset id becomes "0".
     */
    private ReportUid(ReportUidBuilder builder) {
        uid = new UID();
        uid.userId = String.valueOf(builder.userId);
        uid.macId = builder.macId;
        uid.deviceId = builder.deviceId;
        uid.bucketId = builder.bucketId;
        uid.type = 1;
        time = builder.timestamp;

        String network = builder.networkType;
        // Exactly "wifi" maps to type 2; otherwise a string containing a lowercase g, such as
        // "4g", maps to type 3 and keeps its text as the name; anything else, such as "4G" or
        // "ethernet", gives type 0 and leaves networkName null.
        if (TextUtils.equals(network, "wifi")) {
            networkType = 2;
            networkName = "wifi";
        } else if (network.contains("g")) {
            networkType = 3;
            networkName = network;
        } else {
            networkType = 0;
        }
        extra = builder.extra;
    }

    /**
     * Unset numeric fields stay 0 and unset strings stay null when build() is called; setNetwork
     * supplies the raw string that the constructor classifies.
     */
    public static class ReportUidBuilder {
        private long userId;
        private String macId;
        private String deviceId;
        private long bucketId;
        private long timestamp;
        private String networkType;
        private String extra;

        public ReportUidBuilder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public ReportUidBuilder setMacId(String macId) {
            this.macId = macId;
            return this;
        }

        public ReportUidBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ReportUidBuilder setBucketId(long bucketId) {
            this.bucketId = bucketId;
            return this;
        }

        public ReportUidBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public ReportUidBuilder setNetwork(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public ReportUidBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public ReportUid build() {
            return new ReportUid(this);
        }
    }
}
