package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 检测高版本的悬浮窗口权限
 *
 */
public class OverlayPermission {
    /**
     * Returns true below API 18, where no check is made.
     */
    public static boolean canDrawOverlays(Context context) {
        boolean allowed = true;
        // Attempts to set op 24 to allowed first. This only acts on API 18 to 20, and its result
        // is ignored.
        setOpMode(context, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            allowed = Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // API 18 to 22 ask AppOpsManager about op 24.
            allowed = checkOpAllowed(context, 24);
        }
        return allowed;
    }

    private static boolean setOpMode(Context context, boolean modeAllowed) {
        return applyOpMode(context, 24, modeAllowed);
    }

    /**
     * 检测操作系统级别的权限
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkOpAllowed(Context context, int op) {
        // Any reflection failure leaves this false.
        boolean allowed = false;
        AppOpsManager aopm = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method cheop = AppOpsManager.class.getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
            // Outside an incoming binder call, getCallingUid returns this process's own uid.
            int r = ((Integer) cheop.invoke(aopm, op, Binder.getCallingUid(), context.getPackageName())).intValue();

            // Every result other than MODE_ALLOWED counts as denied.
            if (r == AppOpsManager.MODE_ALLOWED) {
                allowed = true;
            } else {
                allowed = false;
            }
        } catch (Exception e) {
            Log.e("SettingsCompat", Log.getStackTraceString(e));
        }
        return allowed;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean applyOpMode(Context context, int op, boolean allow) {
        boolean isSucc = false;
        // Only API 18 through 20 attempt setMode; other levels return false without touching
        // anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager aopm = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method cheop = AppOpsManager.class.getDeclaredMethod("setMode", Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE);
                cheop.invoke(aopm, op, Binder.getCallingUid(), context.getPackageName(), allow ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
                // true only means the reflective call did not throw.
                isSucc = true;
            } catch (Exception e) {
                Log.e("SettingsCompat", Log.getStackTraceString(e));
            }
        }
        return isSucc;
    }
}
