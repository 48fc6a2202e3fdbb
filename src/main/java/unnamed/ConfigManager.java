package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

/**
 * The web pages' settings: the page a web view shows when it has nothing else, the version of the
 * web package, and which URLs belong to the app (those get the JS bridge and the common
 * parameters). Values are kept in the "web_config" preferences.
 */
public class ConfigManager {
    private static final String APP_DOMAIN = "newsapp.example";
    private static ConfigManager instance;

    private final Config config = new Config();
    private final UrlRules urlRules = new UrlRules();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences("web_config", Context.MODE_PRIVATE);
    }

    public Config getConfig() {
        return config;
    }

    public String getPackVersion() {
        return prefs().getString("pack_version", "0");
    }

    public UrlRules getUrlRules() {
        return urlRules;
    }

    public static class Config {
        public String getDefaultUrl() {
            return prefs().getString("default_url", null);
        }
    }

    /**
     * A URL matches when it is http or https on the app's domain or one of its subdomains, or on
     * the host of the app's API server (the setting api_base_url, ApiRequest's main URL).
     */
    public static class UrlRules {
        public boolean matches(String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                return false;
            }
            host = host.toLowerCase();
            return host.equals(APP_DOMAIN) || host.endsWith("." + APP_DOMAIN)
                    || host.equalsIgnoreCase(Uri.parse(ApiRequest.getMainUrl()).getHost());
        }
    }
}
