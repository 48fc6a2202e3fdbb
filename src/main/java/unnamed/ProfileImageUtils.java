/*
 * Shows the current account's avatar in an ImageView. When no usable profile exists, a default
 * drawable is used. Otherwise the file cached for the profile URL is decoded and shown as a round
 * bitmap. If that file is missing or cannot be decoded, a download to the same cache path starts,
 * and the view is left unchanged for that call. The class also picks a cache directory and copies
 * a local avatar file into the cache path of a new profile URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@NBSInstrumented
public class ProfileImageUtils {

    public static String TAG = "AccountUtils";

    public static boolean isProfileEmpty() {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        // Treated as empty when there is no account, the username starts with "HG_", or the
        // profile URL is empty.
        return account == null || (account.username != null && account.username.startsWith("HG_")) || TextUtils.isEmpty(account.profileUrl);
    }

    private static void downloadProfileImage() {
        // Only called after isProfileEmpty returned false, which guarantees an account with a
        // non-empty profile URL.
        String profileUrl = GlobalDataCache.getInstance().getAccount().profileUrl;
        LogHelper.logError(TAG, "downloadProfileImage url = " + profileUrl);
        // This is the same path showProfileImage checks, so a finished download is found there as
        // the cache.
        String requestPath = FileUtil.getCachePath(profileUrl, 0);
        new FileDownloadRequest(profileUrl, new ProfileImageCallback(), null, requestPath);
    }

    /**
     * 显示用户头像
     */
    public static void showProfileImage(ImageView view) {
        if (view == null) {
            return;
        }

        boolean isProfileEmpty = isProfileEmpty();
        if (isProfileEmpty) {
            // 默认头像
            if (AppConfig.isXiaomi) {
                view.setImageResource(R.drawable.profile_xiaomi_default);
            } else {
                view.setImageResource(R.drawable.profile_default);
            }
        } else {
            // 优先拿缓存头像，如果没有缓存，立即下载
            Account2 account = GlobalDataCache.getInstance().getAccount();

            if (account != null) {
                String localPath = FileUtil.getCachePath(account.profileUrl, 0);
                Bitmap bitmap = null;
                if ((new File(localPath)).exists()) {
                    // A decode that throws deletes the cached file, so a later call downloads it
                    // again instead of failing again.
                    bitmap = decodeCachedBitmap(localPath);
                }
                if (bitmap == null) {
                    downloadProfileImage();
                } else {
                    LogHelper.logError(TAG, "setProfileImage has cache");
                    applyBitmap(view, bitmap);
                }
            }
        }
    }


    public static String getAvatarPath() {
        return getCacheDir() + "/avatar.jpg";
    }

    public static String getCacheDir() {
        return getCacheRoot();
    }

    @SuppressWarnings("deprecation")
    private static String getCacheRoot() {
        Context ctx = HipuApplication.getInstanceApplication().getBaseContext();
        String theDir = "";
        // From Gingerbread on, the internal cache is used only when external storage is not
        // mounted and is removable; otherwise the external cache is used. Earlier versions use the
        // external cache whenever it is mounted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                theDir = !Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())
                        && Environment.isExternalStorageRemovable()
                        ? ctx.getCacheDir().getPath() : ctx.getExternalCacheDir().getPath();
            } catch (NullPointerException e) {

            }
        } else {
            try {
                theDir = Environment.MEDIA_MOUNTED.equals(Environment
                        .getExternalStorageState())
                        ? ctx.getExternalCacheDir().getPath() : ctx.getCacheDir().getPath();
            } catch (NullPointerException e) {
            }
        }
        return theDir;
    }

    private static Bitmap decodeCachedBitmap(String bitmapPath) {
        Bitmap bitmap = null;
        try {
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(bitmapPath);
        } catch (Exception e) {
            File file = new File(bitmapPath);
            file.delete();
        }
        return bitmap;
    }

    private static void applyBitmap(ImageView view, Bitmap bitmap) {
        if (view != null && bitmap != null) {
            // The view always gets a round copy of the bitmap, never the decoded bitmap itself.
            view.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
        }
    }

    public static void updateProfileImage(String profileUrl) {
        Account2 account = GlobalDataCache.getInstance().getAccount();

        // Expects a current account. It copies only when the new URL is non-empty and differs from
        // the stored one, so the local avatar file becomes the cached image for that URL and
        // showProfileImage can use it without a download.
        if (!TextUtils.isEmpty(profileUrl) && !profileUrl.equals(account.profileUrl)) {
            try {
                String avatarFileName = getAvatarPath();
                String requestPath = FileUtil.getCachePath(profileUrl, 0);
                copyFile(avatarFileName, requestPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void copyFile(String srcFile, String destFile) throws IOException {
        if (!TextUtils.isEmpty(srcFile) && !TextUtils.isEmpty(destFile)) {
            File src = new File(srcFile);
            File dst = new File(destFile);

            // A missing, non-file or unreadable source copies nothing and throws nothing.
            if ((src != null) && src.exists() && (src.isFile()) && src.canRead()) {
                if (dst.getParentFile() != null && !dst.getParentFile().exists()) {
                    dst.getParentFile().mkdirs();
                }

                // Both streams are closed in copyStream's finally block.
                InputStream in = new FileInputStream(srcFile);
                OutputStream out = new FileOutputStream(destFile);
                try {
                    copyStream(in, out, src.length());
                } catch (IOException e) {
                    // A partial copy is deleted before the exception is thrown again, so no
                    // truncated file is left at the destination.
                    if (dst != null && dst.exists()) {
                        dst.delete();
                    }
                    throw (e);
                }
            }
        }
    }

    private static void copyStream(InputStream in, OutputStream out, long length) throws IOException {
        if (in != null && out != null) {
            BufferedInputStream bi = new BufferedInputStream(in);
            BufferedOutputStream bo = new BufferedOutputStream(out);
            int total = 0;
            try {
                int bytesRead;
                byte tempBuf[] = new byte[4096];
                while ((bytesRead = bi.read(tempBuf)) != -1) {
                    bo.write(tempBuf, 0, bytesRead);
                    total += bytesRead;
                }
                bo.flush();
                // The size check applies only when the expected length is positive. Example:
                // expected 10000 bytes but 8192 read throws.
                if ((length > 0) && (total != length)) {
                    throw new IOException("copy is not completed");
                }
            } finally {
                // Closing the buffered wrappers also closes the underlying file streams.
                if (bi != null) {
                    bi.close();
                }
                if (bo != null) {
                    bo.close();
                }
            }
        }
    }
}
