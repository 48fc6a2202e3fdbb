/*
 * Runs the start-up sequence on whatever thread executes it. Crash reporting comes first, then the
 * permission list and app initialization. After that, steps run only in process type 1: the agent
 * SDK starts when ads are not shown, and push activation, the Wi-Fi change listener and
 * push-screen handling always run there.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.sdk.YDAgent;

public class AppInitRunnable implements Runnable {
    final HipuApplication application;

    public AppInitRunnable(HipuApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        application.initBugsnag();
        Permissions.buildPermissionList();
        AppInitializer.initialize();

        // shouldShowAds is false when the module was initialized with its run flag off or is
        // offline, so only then is the agent started, with its logging on and its own
        // uncaught-exception reporting off.
        if (ProcessTypeDetector.processType == 1 && !CommonBusinessModule.getInstance().shouldShowAds()) {
            YDAgent.LOG_ON = true;
            YDAgent.init(HipuApplication.getInstanceApplication(), AppConfig.appKey, "wzry");
            YDAgent.setReportUncaughtExceptions(false);
        }

        if (ProcessTypeDetector.processType == 1) {
            // Initialize the jPush SDK.
            application.initJPushActivationSDK();
            // register network change listener
            application.registerWifiNetworkChangeListener();
            PushScreenHelper.handlePushScreen(application.getApplication());
        }
    }
}
