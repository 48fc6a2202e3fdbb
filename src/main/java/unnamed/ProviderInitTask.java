/*
 * Runnable wrapper so the static PluginActivityManagerProvider.init call with the held provider
 * can be posted or executed later.
 */
package unnamed;

import com.wellatro.frameworks.plugin.am.PluginActivityManagerProvider;

public class ProviderInitTask implements Runnable {

    final PluginActivityManagerProvider provider;

    public ProviderInitTask(PluginActivityManagerProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        PluginActivityManagerProvider.init(provider);
    }
}
