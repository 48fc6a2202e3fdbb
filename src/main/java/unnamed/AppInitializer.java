/*
 * Performs one-time app startup, and a static flag turns every call after the first into a no-op.
 * It restores cached data and the deleted-ad list. Only when ads are not to be shown does it run
 * the application's extra init jobs, store a last key read from config, optionally initialize the
 * tracking SDK and post a main-thread task. The ad resource download worker starts on the first
 * call in either case.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.wellatro.news.HipuApplication;

@Deprecated
public class AppInitializer {
    private static boolean initialized = false;

    public static void initialize() {
        if(!initialized) {
            // Set before any work, so a step that throws still leaves the flag true and later
            // calls will not retry.
            initialized = true;
            GlobalDataCache.getInstance().restoreCaches();
            AdImpressionGate.getInstance().loadDeletedAds();

            HipuApplication instance = HipuApplication.getInstance();
            if (!CommonBusinessModule.getInstance().shouldShowAds()) {
                instance.moreInitJobs();
                // disable verbose log of TalkingDataAppCpa
                TalkingDataAppCpa.setVerboseLogDisable();
            }

            if (!CommonBusinessModule.getInstance().shouldShowAds()) {
                if (!"a1.server.example".startsWith("a3") && !"wzry".equals("xiaomi") && !ConfigUtils.isLastKeyDisabled()) {
                    String lastKey = ConfigUtils.getLastKey(HipuApplication.getInstanceApplication(), AppVersionInfo.getChannelName());
                    CommonBusinessModule.getInstance().setLastKey(lastKey);
                }
                if (AppConfig.talkingDataEnabled) {
                    TalkingDataAppCpa.init(HipuApplication.getInstanceApplication(), AppConfig.talkingDataAppId, AppVersionInfo.getChannelName());
                }
                new Handler(Looper.getMainLooper()).post(new MainLooperInitTask());
            }
            AdResourceDownloadManager.getInstance().startWorker();
        }
    }
}
