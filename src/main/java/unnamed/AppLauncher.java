package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Opens links that belong to other apps (their own URL schemes).
 */
public class AppLauncher {

    /** The link, telling the app it opens which app sent the reader. */
    public static String buildOpenUrl(String url, String source) {
        return Uri.parse(url).buildUpon().appendQueryParameter("utm_source", source).build().toString();
    }

    /** Opens the link in the app that handles it; false when none does. */
    public static boolean openUrl(Context context, String url) {
        return SchemeUtil.launchApp(context, url);
    }
}
