/*
 * Checks through reflection whether the app op for posting notifications is allowed for this app's
 * uid and package. It answers false before KitKat and whenever the reflective lookup or call
 * fails.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtil {
    public static boolean isNotificationEnabled(Context context) {
        // 19+

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final String CHECK_OP_NO_THROW = "checkOpNoThrow";
            final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

            try {
                AppOpsManager nm = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();

                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = null;
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, int.class, int.class,
                        String.class);
                // Read as a static field, so the object passed to get is ignored; its int value is
                // the op code given to checkOpNoThrow.
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                int value = (int) opPostNotificationValue.get(Integer.class);
                // 0 is AppOpsManager.MODE_ALLOWED; any other mode gives false.
                return ((int) checkOpNoThrowMethod.invoke(nm, value, uid, pkg) == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
