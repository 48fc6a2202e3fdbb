package unnamed;

/** Names shared by the ad module. */
public class AdConstants {
    public static final String TAG = "AdvertisementLog";

    /** The service's splash update: fetches each splash image that is not on disk yet. */
    public static void downloadImages() {
        for (SplashConfig splash : SplashManager.getPendingSplashScreens()) {
            new SplashManager.ImageFetchTask(splash, null).execute();
        }
    }
}
