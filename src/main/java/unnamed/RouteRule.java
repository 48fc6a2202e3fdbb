package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class RouteRule {
    public final String key;
    public final String route;

    public RouteRule(String key, String route) {
        this.key = key;
        this.route = route;
    }

    /**
     * Parses the key/route pairs of the given object, skipping empty ones
     * and dropping any query part.
     */
    public static ArrayList<RouteRule> parseRules(JSONObject rules) {
        // The capacity is only a starting size; entries with an empty key or route are skipped, so
        // the list may end up shorter.
        ArrayList<RouteRule> routeRulesList = new ArrayList<RouteRule>(rules.length());

        Iterator<String> iter = rules.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            String route = rules.optString(key);

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(route)) {
                // Only the part before the first '?' is kept, so "a/b?x=1" becomes "a/b". A key
                // starting with '?' ends up empty but is still added, and applyRules then skips
                // it.
                if (key.contains("?")) {
                    key = key.split("\\?")[0];
                }
                if (route.contains("?")) {
                    route = route.split("\\?")[0];
                }

                routeRulesList.add(new RouteRule(key, route));
            }
        }

        return routeRulesList;
    }

    /**
     * @return the url with the first matching rule applied, or null if the srcUrl does not match any route rules
     */
    public static String applyRules(String srcUrl, List<RouteRule> routeRules) {
        if (!TextUtils.isEmpty(srcUrl)) {
            for (RouteRule rule : routeRules) {
                // Rules are tried in list order and the first key found anywhere in srcUrl wins.
                // Every occurrence of that key is replaced, e.g. key "m.a" with route "m.b" turns
                // "m.a/x" into "m.b/x".
                boolean matchKey = !TextUtils.isEmpty(rule.key) && !TextUtils.isEmpty(rule.route) && srcUrl.contains(rule.key);
                if (matchKey) {
                    return srcUrl.replace(rule.key, rule.route);
                }
            }
        }

        return null;
    }


    @Override
    public String toString() {
        return "{" +
                "key='" + key + '\'' +
                ", route='" + route + '\'' +
                '}';
    }
}
