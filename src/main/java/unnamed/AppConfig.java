package unnamed;

import android.app.Application;
import android.content.Context;

import com.wellatro.news.R;

/**
 * The app's build settings, and the running app's module under the name the account, group and
 * report code reach it by: getInstance() hands out the CommonBusinessModule, which extends this
 * class, so the group and report fields below are that module's own.
 */
public abstract class AppConfig {
    public static final SkinType DEFAULT_SKIN = SkinType.RED;

    // Build flags of the app's release build.
    public static boolean isDebug = false;
    public static boolean debugMode = false;
    public static boolean isLocalBuild = false;
    public static boolean enabled = true;
    public static boolean xinwenMode = false;
    public static boolean isXiaomi = false;
    public static boolean splashDisabled = false;
    public static boolean disableAudioAdSlot = false;
    public static boolean pushEnabled = true;
    public static boolean pullPushEnabled = true;
    public static boolean defaultPushEnabled = true;

    // Keys of the outside services: they have no account here, so they stay empty.
    public static boolean talkingDataEnabled = false;
    public static String talkingDataAppId = "";
    public static String qqAppId = "";
    public static String wechatAppId = "";
    public static String dingdingAppId = "";
    public static String appKey = "wzry";

    /** The mark drawn on a shared picture. */
    public static int failCount = R.drawable.share_logo;

    // Settings of the share module (ShareConfigBuilder sets them): the appid sent with share
    // links, the image host of relative image paths, and the pictures a share falls back to.
    public static String channel = appKey;
    public static String channelSuffix = "";
    public static String imageBaseUrl = "http://i3.image-cdn.example/image/";
    public static String qqAppKey = "";
    public static String wechatAppSecret = "";
    /** Shown while a shared picture loads or when it can't be had; a bitmap drawable. */
    public static int pendingCount = R.drawable.pic_placeholder;
    public static int defaultShareIcon = R.drawable.share_logo;

    // The channel group the user is in, and where the open page came from.
    public String groupId;
    public String groupFromId;
    public String currentGroupId;
    public String currentGroupFromId;
    public String defaultGroupId;
    public String defaultGroupFromId;
    public String primaryGroupId;
    public String channelId;
    public String channelName;
    public String currentChannelId;
    public String reportSource;
    public String reportSubSource;
    public String navColor;
    public String clientId;

    public static AppConfig getInstance() {
        return CommonBusinessModule.getInstance();
    }

    public abstract Application getApplication();

    public abstract Context getAppContext();

    public abstract boolean isDebug();

    public abstract Account2.AccountListener getListener();

    public abstract boolean isInternalBuild();

    public abstract boolean isTestUiEnabled();

    public abstract String getServiceProvider();

    public abstract String getRefreshParam();

    public abstract int getPageIndex();
}
