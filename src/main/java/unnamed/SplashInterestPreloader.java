/*
 * Starts the splash interest request early, but only for a new user in the first two app runs and
 * only when the account bucket enables splash interest; otherwise nothing is requested. The run
 * count and the flag are logged.
 */
package unnamed;

public class SplashInterestPreloader {
    private static final String TAG = SplashInterestPreloader.class.getSimpleName();
    public static void preloadSplashInterest() {
        int appTimes = GuideTipState.getInstance().getAppRunTimes();
        Logger.logError(TAG, "apptimes="+appTimes);
        // appTimes<=2 lets runs 0, 1 and 2 through; from the third run on, the request is skipped.
        if (InterestSplashManager.getInstance().isNewUser() && appTimes<=2) {
            AccountBucketManager bucketConfig = AccountBucketManager.getInstance();
            Logger.logError(TAG, "getSplashInfo ************1");
            boolean aBoolean = bucketConfig.isSplashInterestEnabled();
            Logger.logError(TAG, "splashInterestEnable="+aBoolean);
            if (aBoolean) {
                //预加载开屏兴趣信息
                InterestSplashManager.getInstance().requestSplashInterest();
            }
        }
    }
}
