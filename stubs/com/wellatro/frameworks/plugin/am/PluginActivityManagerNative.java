package com.wellatro.frameworks.plugin.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.PluginActivityManagerApi;

/**
 * Stand-in for the maker's plugin framework (not served). There is no plugin host process here:
 * the manager keeps the registered plugin packages in this process, loads none of them, maps no
 * component to a stub, so nothing resolves and the info objects stay as they are.
 */
public final class PluginActivityManagerNative {
    /** The plugin manager provider's call address; PluginActivityManagerFactory sets it. */
    public static String callUri;

    private static final PluginActivityManagerApi DEFAULT = new LocalManager();

    private PluginActivityManagerNative() {
    }

    public static PluginActivityManagerApi getDefault() {
        return DEFAULT;
    }

    /** The manager behind a provider's binder; without a host process it is the local one. */
    public static PluginActivityManagerApi asInterface(IBinder binder) {
        return DEFAULT;
    }

    static final class LocalManager implements PluginActivityManagerApi {
        private final Set<String> packages = new HashSet<>();

        private synchronized boolean isRegistered(String pkg) {
            return pkg != null && packages.contains(pkg);
        }

        @Override
        public ActivityInfo resolveActivity(ActivityInfo activityInfo) {
            return null;
        }

        @Override
        public ActivityInfo resolveActivityTarget(ActivityInfo activityInfo) {
            return null;
        }

        @Override
        public ServiceInfo resolveService(ServiceInfo serviceInfo) {
            return null;
        }

        @Override
        public ProviderInfo resolveProvider(ProviderInfo providerInfo) {
            return null;
        }

        @Override
        public void bindApplication(ApplicationInfo info, String initClass, int version, IApplicationThread thread) {
        }

        @Override
        public void updateActivityInfo(ActivityInfo clientInfo, ActivityInfo pluginInfo) {
        }

        @Override
        public void prepareActivity(ActivityInfo clientInfo, ActivityInfo pluginInfo, Intent intent) {
        }

        @Override
        public void restoreActivityInfo(ActivityInfo pluginInfo, ActivityInfo clientInfo) {
        }

        @Override
        public void updateServiceInfo(ServiceInfo stubInfo, ServiceInfo pluginInfo) {
        }

        @Override
        public void restoreServiceInfo(ServiceInfo clientService, ServiceInfo clientIn) {
        }

        @Override
        public void updateProviderInfo(ProviderInfo stubInfo, ProviderInfo pluginInfo) {
        }

        @Override
        public synchronized void registerPlugin(String path, String pkg) {
            packages.add(pkg);
        }

        @Override
        public synchronized void registerPackages(List<String> list) {
            packages.addAll(list);
        }

        @Override
        public boolean isProviderPlugin(ProviderInfo info) {
            return info != null && isRegistered(info.packageName);
        }

        @Override
        public void swapActivityInfo(ActivityInfo pluginInfo, ActivityInfo clientInfo) {
        }

        @Override
        public boolean isActivityPlugin(ActivityInfo clientInfo) {
            return clientInfo != null && isRegistered(clientInfo.packageName);
        }

        @Override
        public boolean isActivityStub(ActivityInfo clientInfo) {
            return false;
        }

        @Override
        public boolean isServicePlugin(ServiceInfo info) {
            return info != null && isRegistered(info.packageName);
        }
    }
}
