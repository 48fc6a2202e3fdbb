package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Starts the partner services the open-app answer lists ("third_services"), each only when it is
 * enabled and installed; a service that cannot be started is skipped.
 */
public class ThirdServiceLauncher {

    /** One entry of "third_services". */
    public static class ThirdService implements Serializable {
        @SerializedName("package")
        public String packageName;
        @SerializedName("service")
        public String serviceName;
        @SerializedName("enable")
        public boolean enabled;
    }

    public static void launchIfEnabled(List<ThirdService> services) {
        if (services == null) {
            return;
        }
        Context context = CommonBusinessModule.getInstance().getAppContext();
        for (ThirdService service : services) {
            if (service == null || !service.enabled || TextUtils.isEmpty(service.packageName)
                    || TextUtils.isEmpty(service.serviceName) || !InstalledAppUtil.isAppInstalled(service.packageName)) {
                continue;
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(service.packageName, service.serviceName));
            try {
                context.startService(intent);
            } catch (RuntimeException e) {
                LogHelper.logWarn("ThirdServiceLauncher", "cannot start " + service.serviceName + ": " + e);
            }
        }
    }
}
