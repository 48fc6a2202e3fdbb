package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The data the hybrid (web) pages keep on the device, which the hybrid settings page can wipe.
 */
public class HybridDataHelper {
    private static final HybridDataHelper instance = new HybridDataHelper();
    private SharedPreferences prefs;

    public static HybridDataHelper getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = CommonBusinessModule.getInstance().getAppContext()
                    .getSharedPreferences("hybrid_data", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void clearAll() {
        prefs().edit().clear().commit();
    }

    /** The file is opened afresh on the next use. */
    public void reset() {
        prefs = null;
    }
}
