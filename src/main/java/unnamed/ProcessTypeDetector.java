/*
 * Sets the static processType by comparing the current process name, ignoring case, with the
 * package name or the package name plus a fixed suffix. detect must run before processType is
 * read. It writes only on a match, so processType keeps its previous value, 0 at first, when
 * either name is empty or nothing matches. Code 7 is never assigned here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class ProcessTypeDetector {
    public static int processType = 0;

    public static void detect(Context context) {
        String processName = ProcessUtils.getCurrentProcessName();
        String packageName = context.getPackageName();
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(processName)) {
            // Example: package "com.a" with process "com.a:service" gives 2, while "com.a" alone
            // gives 1.
            if (processName.equalsIgnoreCase(packageName)) {
                processType = 1;
            } else if (processName.equalsIgnoreCase(packageName + ":service")) {
                processType = 2;
            } else if (processName.equalsIgnoreCase(packageName + ":channel")) {
                processType = 3;
            } else if (processName.equalsIgnoreCase(packageName + ":ext")) {
                processType = 4;
            } else if (processName.equalsIgnoreCase(packageName + ":loaddex")) {
                processType = 5;
            } else if (processName.equalsIgnoreCase(packageName + ":pushservice")) {
                processType = 6;
            } else if (processName.equalsIgnoreCase(packageName + ":crash_catcher")) {
                processType = 8;
            } else if (processName.equalsIgnoreCase(packageName + ":patch")) {
                processType = 9;
            } else if (processName.equalsIgnoreCase(packageName + ":leakcanary")) {
                processType = 10;
            }
        }
    }
}
