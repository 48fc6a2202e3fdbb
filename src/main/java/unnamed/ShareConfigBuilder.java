/*
 * Keeps one lazily created builder whose chained setters copy share settings into static fields of
 * AppConfig. ShareContentUtil later reads AppConfig.channel as the appid of share URLs and
 * AppConfig.pendingCount as the placeholder image resource.
 */
package unnamed;

/**
 * Configures the parameters used by the share module
 */
public class ShareConfigBuilder {

    /**
     * Singleton implementation
     */
    private static volatile ShareConfigBuilder instance = null;
    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from each creating one. volatile makes
     * the finished object visible to other threads.
     */
    public static ShareConfigBuilder getInstance() {
        if (instance == null) {
            synchronized (ShareConfigBuilder.class) {
                if (instance == null) {
                    instance = new ShareConfigBuilder();
                }
            }
        }
        return instance;
    }

    private ShareConfigBuilder() {
        super();
    }

    /**
     * Every setter writes a static field of AppConfig, so settings are process-wide and the last
     * call wins. Set them before any share URL or bitmap is built.
     */
    public ShareConfigBuilder setDestination(String destination){
        AppConfig.dingdingAppId = destination;
        return this;
    }

    /**
     * The value lands in AppConfig.channel, which buildShareUrl appends as the appid query
     * parameter.
     */
    public ShareConfigBuilder setAppId(String wellatro_app_id){
        AppConfig.channel = wellatro_app_id;
        return this;
    }

    /**
     * The id goes into AppConfig.pendingCount, which loadShareBitmap decodes as the placeholder
     * image whenever no cached picture can be used.
     */
    public ShareConfigBuilder setPlaceholderResId(int placeHolderLogo){
        AppConfig.pendingCount = placeHolderLogo;
        return this;
    }

    public ShareConfigBuilder setFailCount(int failCount){
        AppConfig.failCount = failCount;
        return this;
    }

    public ShareConfigBuilder setChannelSuffix(String channelSuffix){
        AppConfig.channelSuffix = channelSuffix;
        return this;
    }

    public ShareConfigBuilder setImageBaseUrl(String imageBaseUrl){
        AppConfig.imageBaseUrl = imageBaseUrl;
        return this;
    }

    public ShareConfigBuilder setWechatAppId(String wxAppId){
        AppConfig.wechatAppId = wxAppId;
        return this;
    }

    public ShareConfigBuilder setWechatAppSecret(String wxAppKey){
        AppConfig.wechatAppSecret = wxAppKey;
        return this;
    }

    public ShareConfigBuilder setQqAppId(String qqAppId){
        AppConfig.qqAppId = qqAppId;
        return this;
    }

    public ShareConfigBuilder setQqAppKey(String qqAppKey){
        AppConfig.qqAppKey = qqAppKey;
        return this;
    }
}
