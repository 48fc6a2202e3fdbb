/*
 * Static wrappers that fetch the manager from PluginActivityManagerNative.getDefault() on every
 * call and forward one method each. Any Exception, from getDefault or from the call, is printed
 * and swallowed. Methods with results then return null or false, and void methods return as if
 * they succeeded. Errors that are not Exceptions are not caught and propagate to the caller.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.wellatro.frameworks.plugin.am.IApplicationThread;
import com.wellatro.frameworks.plugin.am.PluginActivityManagerNative;

public final class PluginActivityManagerFacade {

    public static ActivityInfo resolveActivity(ActivityInfo activityInfo) {
        // Starts as null, so a failed call and a call that resolves nothing both return null, and
        // callers cannot tell them apart.
        ActivityInfo ret = null;
        try {
            // getDefault is called anew in each method; this class caches no instance.
            ret = PluginActivityManagerNative.getDefault().resolveActivity(activityInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public static ActivityInfo resolveActivityTarget(ActivityInfo activityInfo) {
        ActivityInfo ret = null;
        try {
            ret = PluginActivityManagerNative.getDefault().resolveActivityTarget(activityInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * resolveService and resolveProvider follow the same pattern: null on any Exception.
     */
    public static ServiceInfo resolveService(ServiceInfo serviceInfo) {
        ServiceInfo ret = null;
        try {
            ret = PluginActivityManagerNative.getDefault().resolveService(serviceInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public static ProviderInfo resolveProvider(ProviderInfo providerInfo) {
        ProviderInfo ret = null;
        try {
            ret = PluginActivityManagerNative.getDefault().resolveProvider(providerInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * A failure here leaves the caller no sign beyond the printed stack trace.
     */
    public static void bindApplication(ApplicationInfo info, String initClass, int version, IApplicationThread thread) {
        try {
            PluginActivityManagerNative.getDefault().bindApplication(info, initClass, version, thread);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void updateActivityInfo(ActivityInfo clientInfo, ActivityInfo pluginInfo) {
        try {
            PluginActivityManagerNative.getDefault().updateActivityInfo(clientInfo, pluginInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void prepareActivity(ActivityInfo clientInfo, ActivityInfo pluginInfo, Intent pluginIn) {
        try {
            PluginActivityManagerNative.getDefault().prepareActivity(clientInfo, pluginInfo, pluginIn);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Argument order here is plugin info then client info, the reverse of updateActivityInfo; both
     * are passed through as given.
     */
    public static void restoreActivityInfo(ActivityInfo pluginInfo, ActivityInfo clientInfo) {
        try {
            PluginActivityManagerNative.getDefault().restoreActivityInfo(pluginInfo, clientInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void updateServiceInfo(ServiceInfo stubService, ServiceInfo pluginService) {
        try {
            PluginActivityManagerNative.getDefault().updateServiceInfo(stubService, pluginService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void restoreServiceInfo(ServiceInfo clientService, ServiceInfo clientIn) {
        try {
            PluginActivityManagerNative.getDefault().restoreServiceInfo(clientService, clientIn);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void updateProviderInfo(ProviderInfo stubProvider, ProviderInfo pluginProvider) {
        try {
            PluginActivityManagerNative.getDefault().updateProviderInfo(stubProvider, pluginProvider);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards the same plugin-then-client order as restoreActivityInfo.
     */
    public static void swapActivityInfo(ActivityInfo pluginInfo, ActivityInfo clientInfo) {
        try {
            PluginActivityManagerNative.getDefault().swapActivityInfo(pluginInfo, clientInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isServicePlugin(ServiceInfo serviceInfo) {
        // Defaults to false, so an unreachable manager reports a service as not a plugin.
        boolean ret = false;
        try {
            ret = PluginActivityManagerNative.getDefault().isServicePlugin(serviceInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }
}
