/*
 * Interface of the plugin manager that PluginActivityManagerFactory gets from
 * PluginActivityManagerNative.asInterface over a binder fetched for a content URI.
 * PluginActivityManagerFacade wraps most of its methods as static calls that swallow exceptions.
 * It holds only declarations, so behavior depends on the implementation returned.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.wellatro.frameworks.plugin.am.IApplicationThread;

import java.util.List;

/**
 * 插件框架入口
 */

public interface PluginActivityManagerApi {

    /**
     * The resolve methods take an info object and return one of the same type; the facade turns
     * any exception from them into null.
     */
    public abstract ActivityInfo resolveActivity(ActivityInfo activityInfo);

    public abstract ActivityInfo resolveActivityTarget(ActivityInfo activityInfo);

    public abstract ServiceInfo resolveService(ServiceInfo serviceInfo);

    public abstract ProviderInfo resolveProvider(ProviderInfo providerInfo);

    public abstract void bindApplication(ApplicationInfo info, String initClass, int version, IApplicationThread thread);

    public abstract void updateActivityInfo(ActivityInfo activityInfo, ActivityInfo activityInfo1);

    public abstract void prepareActivity(ActivityInfo activityInfo, ActivityInfo activityInfo1, Intent intent);

    public abstract void restoreActivityInfo(ActivityInfo activityInfo, ActivityInfo activityInfo1);

    public abstract void updateServiceInfo(ServiceInfo stubInfo, ServiceInfo pluginInfo);

    public abstract void restoreServiceInfo(ServiceInfo clientService, ServiceInfo clientIn);

    public abstract void updateProviderInfo(ProviderInfo providerInfo, ProviderInfo providerInfo1);

    /**
     * registerPlugin, registerPackages, isProviderPlugin, isActivityPlugin and isActivityStub have
     * no wrapper in PluginActivityManagerFacade.
     */
    public abstract void registerPlugin(String path, String pkg);

    public abstract void registerPackages(List<String> packages);

    public abstract boolean isProviderPlugin(ProviderInfo info);

    public abstract void swapActivityInfo(ActivityInfo activityInfo1, ActivityInfo commonInfo2);

    public abstract boolean isActivityPlugin(ActivityInfo clientInfo);

    public abstract boolean isActivityStub(ActivityInfo clientInfo);

    public abstract boolean isServicePlugin(ServiceInfo info);
}
