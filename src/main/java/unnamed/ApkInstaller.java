package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

/**
 * Hands a downloaded APK to the system's package installer; from Android 7 the file goes through
 * the app's FileProvider.
 */
public class ApkInstaller {
    public static void install(String apkPath, Context context) {
        File apk = new File(apkPath);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".apkprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** The ad's app as AdActionHelper.startApkDownload saved it, or null while no such file is there. */
    public static String getApkPath(AdItem ad) {
        String url = TextUtils.isEmpty(ad.downloadUrl) ? ad.getUrl() : ad.downloadUrl;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                AdActionHelper.buildFileName(url));
        return apk.isFile() ? apk.getAbsolutePath() : null;
    }
}
