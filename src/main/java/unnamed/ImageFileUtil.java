package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for pictures: the type a picture file really has (read from its first bytes), and
 * where saved pictures go.
 */
public class ImageFileUtil {

    /** "gif", "png", "jpg", "webp" or "bmp" from the file's first bytes; "" for anything else. */
    public static String getFileType(String path) throws IOException {
        byte[] head = new byte[12];
        InputStream in = new FileInputStream(path);
        int read;
        try {
            read = in.read(head);
        } finally {
            in.close();
        }
        if (read >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "gif";
        }
        if (read >= 8 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (read >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        return "";
    }

    public static String getImageType(String path) throws IOException {
        return getFileType(path);
    }

    public static String guessExtension(String path) throws IOException {
        return getFileType(path);
    }

    /** The folder's path, made first if it is missing. */
    public static String getAbsolutePath(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A new file in the Pictures folder for a picture with extension ext (".jpg", or "" when unknown). */
    public static String getImageSavePath(String ext) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return getAbsolutePath(dir) + File.separator + System.currentTimeMillis() + (ext == null ? "" : ext);
    }

    /** Copies the picture at imagePath into the Pictures folder; the copy's path, or "" when it failed. */
    public static String saveImage(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()
                || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        try {
            String type = getFileType(imagePath);
            String target = getImageSavePath(TextUtils.isEmpty(type) ? "" : "." + type);
            ProfileImageUtils.copyFile(imagePath, target);
            return target;
        } catch (IOException e) {
            return "";
        }
    }
}
