package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The timings and outcomes of the current splash check (api and image results: 1 success,
 * 2 failure, 3 timeout), kept for the debug log of the ad module.
 */
public class SplashStats {
    private static final Map<String, Object> current = new LinkedHashMap<>();

    public static synchronized void recordCheckStart(long time) {
        current.clear();
        current.put("check_start", time);
    }

    public static synchronized void recordApiResult(long time, int result) {
        current.put("api_time", time);
        current.put("api_result", result);
    }

    public static synchronized void recordFetchStart(long time) {
        current.put("image_start", time);
    }

    public static synchronized void recordImageResult(long time, int result) {
        current.put("image_time", time);
        current.put("image_result", result);
    }

    public static synchronized void recordCacheable(Boolean cacheable) {
        current.put("cacheable", cacheable);
    }

    public static synchronized void recordLocalShown(boolean needsDownload) {
        current.put("download", needsDownload);
        Logger.logDebug("AdvertisementLog", "Splash stats : " + current);
    }

    public static synchronized Map<String, Object> snapshot() {
        return new LinkedHashMap<>(current);
    }
}
