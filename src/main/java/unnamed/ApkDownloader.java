/*
 * Starts a download only for a non-empty URL. A URL ending in ".apk" goes to the APK download path
 * with a display name and file name. Any other URL goes to the generic download opener. A null or
 * empty URL starts nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class ApkDownloader {
    public static boolean downloadApk(Context context, String url, String appName, String apkName, String cmi) {
        boolean success = false;
        if(!TextUtils.isEmpty(url)) {
            AdItem item = new AdItem();
            item.source = "";
            item.url = url;
            // The fallback name comes from the URL. When both appName and apkName are blank, the
            // display name is this value and the file name is this value plus ".apk".
            String defaultFileName = AdActionHelper.getFileName(url);
            String fileName = TextUtils.isEmpty(appName) ? defaultFileName : appName;
            String apkFileName = TextUtils.isEmpty(apkName) ? defaultFileName + ".apk" : apkName;
            if(url.endsWith(".apk")) {
                AdActionHelper.startApkDownload(context, item, fileName, apkFileName, false, -1);
            } else {
                AdActionHelper.openDownloadUrl(context, item, false, true, -1);
            }
        }

        return success;
    }
}
