package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's pages by route path ("/m/adwebview", "/m/article", ...). A route that names no
 * page of this build opens nothing.
 */
public class RouteNavigator {
    private static final RouteNavigator INSTANCE = new RouteNavigator();
    private final Map<String, String> pages = new HashMap<>();

    private RouteNavigator() {
        pages.put("/m/adwebview", "com.wellatro.news.ui.content.HipuWebViewActivity");
        pages.put("/m/exwebview", "com.wellatro.news.ui.content.ExportWebViewActivity");
        pages.put("/m/article", "com.wellatro.news.ui.content.NewsActivity");
        pages.put("/m/channel", "com.wellatro.news.ui.lists.ContentListActivity");
    }

    public static RouteNavigator getInstance() {
        return INSTANCE;
    }

    public Route build(String path) {
        return new Route(path);
    }

    public Route route(String path) {
        return build(path);
    }

    public Route open(String path) {
        return build(path);
    }

    /** One trip to a page: its extras, then how it is started. */
    public class Route {
        private final String path;
        private final Intent intent = new Intent();

        Route(String path) {
            this.path = path;
        }

        public Route withParam(String key, Object value) {
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            }
            return this;
        }

        public Route withExtra(String key, Object value) {
            return withParam(key, value);
        }

        public Route putExtra(String key, Object value) {
            return withParam(key, value);
        }

        /** False when the route names no page. */
        public boolean start(Context context) {
            String page = pages.get(path);
            if (page == null || context == null) {
                Log.w("RouteNavigator", "No page for " + path);
                return false;
            }
            intent.setClassName(context, page);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        public boolean open(Context context) {
            return start(context);
        }

        public boolean open() {
            return start(AdvertisementManager.getInstance().getContext());
        }

        public boolean navigate(Activity activity, int requestCode) {
            String page = pages.get(path);
            if (page == null || activity == null) {
                Log.w("RouteNavigator", "No page for " + path);
                return false;
            }
            intent.setClassName(activity, page);
            activity.startActivityForResult(intent, requestCode);
            return true;
        }
    }
}
