package unnamed;

/** Names shared by the ad module. */
public class AdConstants {
    public static final String TAG = "AdvertisementLog";
}
