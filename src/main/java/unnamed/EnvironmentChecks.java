package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Which of the app's processes this is: the main one carries the package name, the plug-in one
 * the ":plugin" suffix.
 */
public class EnvironmentChecks {
    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(ProcessUtils.getCurrentProcessName(), context.getPackageName());
    }

    public static boolean isPluginProcess(Context context) {
        return TextUtils.equals(ProcessUtils.getCurrentProcessName(), context.getPackageName() + ":plugin");
    }
}
