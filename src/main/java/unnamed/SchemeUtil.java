package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

/**
 * Links a web page makes to other apps (their own URL schemes) and to the phone.
 */
public class SchemeUtil {

    /** A link to an app rather than to a page: any scheme but the web's and the browser's own. */
    public static boolean isAppScheme(String url) {
        String scheme = TextUtils.isEmpty(url) ? null : Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        scheme = scheme.toLowerCase();
        return !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("about")
                && !scheme.equals("javascript") && !scheme.equals("file") && !scheme.equals("data");
    }

    /** Some app on this device opens the link. */
    public static boolean isKnownAppScheme(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return HipuApplication.getInstance().getPackageManager().resolveActivity(intent, 0) != null;
    }

    /** The name of the app that opens links of the scheme, or the scheme itself. */
    public static String getAppName(String scheme) {
        PackageManager pm = HipuApplication.getInstance().getPackageManager();
        ResolveInfo info = pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://")), 0);
        return info == null ? scheme : info.loadLabel(pm).toString();
    }

    /** Opens the link in its app; false when no app takes it. */
    public static boolean launchApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Puts a tel: link's number in the dialer. */
    public static void dial(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHelper.logInfo("SchemeUtil", "no dialer for " + url);
        }
    }
}
