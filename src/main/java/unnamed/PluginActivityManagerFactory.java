/*
 * Builds the plugin activity manager proxy by turning a content URI into a binder and wrapping it
 * with PluginActivityManagerNative.asInterface.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.frameworks.plugin.am.PluginActivityManagerNative;

/**
 * 插件 Activity 管理器的工厂
 * 
 */

public final class PluginActivityManagerFactory extends AbstractProxyFactory {

    @Override
    protected Object createProxy() {
        return getActivityManager();
    }

    protected PluginActivityManagerApi getActivityManager() {
        if (TextUtils.isEmpty(PluginActivityManagerNative.callUri)) {
            PluginActivityManagerNative.callUri =
                String.format("content://%s.am.PAMP/call", AppContextHolder.getContext().getPackageName());
        }
        return PluginActivityManagerNative.asInterface(ProviderBinderFetcher.fetch(PluginActivityManagerNative.callUri));
    }
}
