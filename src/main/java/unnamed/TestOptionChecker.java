package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the debug menu's test pages: an option whose value names an activity class is started
 * from here; any other value is left to the presenter.
 */
public class TestOptionChecker {
    private final Activity activity;
    private final Map<String, String> options = new HashMap<>();

    public TestOptionChecker(Activity activity) {
        this.activity = activity;
    }

    /** Keeps a copy: DebugMenu reuses and clears its map. */
    public void setOptions(Map<String, String> options) {
        this.options.clear();
        this.options.putAll(options);
    }

    /** True when the value was a test page of the options and it was started. */
    public boolean check(String value) {
        if (value == null || !options.containsValue(value) || !value.startsWith("com.wellatro.")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(activity, Class.forName(value)));
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
