package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * Settings of the app's own web pages kept in the "web_config" preferences; the prefetch page is
 * the page a web card loads ahead of its article.
 */
public class HybridConfig {
    private static final HybridConfig instance = new HybridConfig();
    private final PrefetchConfig prefetchConfig = new PrefetchConfig();

    public static HybridConfig getInstance() {
        return instance;
    }

    public PrefetchConfig getPrefetchConfig() {
        return prefetchConfig;
    }

    public static class PrefetchConfig {
        public String getUrl() {
            return HipuApplication.getInstance().getSharedPreferences("web_config", Context.MODE_PRIVATE).getString("prefetch_url", null);
        }
    }
}
