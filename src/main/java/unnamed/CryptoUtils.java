package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * MD5 digests, in lower-case hex, of the device ids the reports carry and of downloaded files.
 */
public class CryptoUtils {

    /** "" for null text. */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
        Md5Hasher hasher = new Md5Hasher();
        hasher.update(bytes, bytes.length);
        return hasher.hexDigest();
    }

    /** Ids such as the IMEI leave the device only as their digest. */
    public static String encrypt(String text) {
        return hash(text);
    }

    /** "" when the file cannot be read. */
    public static String md5(File file) {
        Md5Hasher hasher = new Md5Hasher();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) > 0) {
                hasher.update(buffer, read);
            }
        } catch (IOException e) {
            return "";
        }
        return hasher.hexDigest();
    }
}
