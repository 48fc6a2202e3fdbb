/*
 * Builds an AppMeta report message once, from values collected through the nested fluent builder
 * plus device fields read from android.os.Build. Callers chain setters, call build(), then read
 * the filled message with getAppMeta(); the message is created inside the private constructor, so
 * each AppMetaInfo owns its own AppMeta. Setters left uncalled leave strings null and numbers 0.
 */
package unnamed;

import android.os.Build;

import com.wellatro.news.report.protoc.AppMeta;

/**
 * @功能：定义和app相关的信息
 */
public class AppMetaInfo {
    private final AppMeta appMeta;

    /**
     * Copies builder values into a new AppMeta; model, brand and OS release come from Build when
     * the object is constructed rather than from the builder, and platform is fixed at 0.
     */
    private AppMetaInfo(AppMetaBuilder builder) {
        appMeta = new AppMeta();
        appMeta.appId = builder.appId;
        appMeta.buildNumber = builder.buildNumber;
        appMeta.bundleVersion = builder.bundleVersion;
        appMeta.distributionChannel = builder.distributionChannel;
        // Only market values 1 and 2 pass through unchanged; any other value, including the 0 of
        // an unset builder, is stored as 0, so setMarket(5) yields market 0.
        switch (builder.market) {
            case 1:
                appMeta.market = 1;
                break;
            case 2:
                appMeta.market = 2;
                break;
            default:
                appMeta.market = 0;
                break;
        }
        appMeta.udid = builder.udid;
        appMeta.androidId = builder.androidId;
        appMeta.deviceName = Build.MODEL;
        appMeta.brand = Build.BRAND;
        appMeta.screenWidth = builder.screenWidth;
        appMeta.screentHeight = builder.screenHeight;
        // Density is stored as text by string concatenation, so 2.75f becomes "2.75" and 2f
        // becomes "2.0".
        appMeta.screenDensity = builder.screenDensity + "";
        appMeta.platform = 0;

        appMeta.operatingSystem = Build.VERSION.RELEASE;
        appMeta.brand = Build.BRAND;
    }

    public AppMeta getAppMeta() {
        return appMeta;
    }

    /**
     * Collects the values in mutable fields; each setter returns the same builder so calls can be
     * chained, and each build() call constructs a new AppMetaInfo with a new AppMeta.
     */
    public static class AppMetaBuilder {
        private String appId;//应用appid
        private String buildNumber;//应用版本号buildNumber
        private String bundleVersion;//应用具体版本号
        private String distributionChannel;//应用下载渠道
        private int market;//大市场类型
        private String udid;//用户设备的udid
        private String androidId;//用户设备的Android ID

        private int screenWidth;//屏幕宽度
        private int screenHeight;//屏幕高度
        private float screenDensity;//屏幕密度
        public AppMetaBuilder() {
        }

        public AppMetaBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppMetaBuilder setBuildNumber(String buildNumber) {
            this.buildNumber = buildNumber;
            return this;
        }

        public AppMetaBuilder setBundleVersion(String bundleVersion) {
            this.bundleVersion = bundleVersion;
            return this;
        }

        public AppMetaBuilder setDistributionChannel(String distributionChannel) {
            this.distributionChannel = distributionChannel;
            return this;
        }

        public AppMetaBuilder setMarket(int market) {
            this.market = market;
            return this;
        }

        public AppMetaBuilder setUdid(String udid) {
            this.udid = udid;
            return this;
        }

        public AppMetaBuilder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public AppMetaBuilder setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }

        public AppMetaBuilder setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }

        public AppMetaBuilder setScreenDensity(float screenDensity) {
            this.screenDensity = screenDensity;
            return this;
        }

        public AppMetaInfo build() {
            return new AppMetaInfo(this);
        }
    }
}
