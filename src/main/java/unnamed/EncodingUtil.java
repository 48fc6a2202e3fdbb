package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file cache of downloaded images and data: whole files read and written as bytes under the
 * paths FileUtil gives. The names are the ones its callers use; several mean the same thing.
 */
public class EncodingUtil {

    public static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    /** A cached file that can be read back; the same check as exists. */
    public static boolean isEncoded(String path) {
        return exists(path);
    }

    public static boolean isValidEncoded(String path) {
        return exists(path);
    }

    /** The file's bytes, or null when it is missing or can't be read. */
    public static byte[] readBytes(String path) {
        if (!exists(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] decode(String path) {
        return readBytes(path);
    }

    public static byte[] decodeBytes(String path) {
        return readBytes(path);
    }

    public static byte[] getCachedBytes(String path) {
        return readBytes(path);
    }

    /** Writes the whole file, making its folder; false when it can't be written. */
    public static boolean writeBytes(String path, byte[] data) {
        if (path == null || data == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean write(String path, byte[] data) {
        return writeBytes(path, data);
    }

    public static boolean saveBytes(String path, byte[] data) {
        return writeBytes(path, data);
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /** Deletes cached images not used for the given number of days. */
    public static void clearCache(int days) {
        FileUtil.clearCache(days);
    }
}
