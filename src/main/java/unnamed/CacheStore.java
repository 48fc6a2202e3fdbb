package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Writes an object to a cache file by Java serialisation, for the readers that load it back the
 * same way. A failed write leaves no partial file behind.
 */
public class CacheStore {
    public static boolean save(Serializable object, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            file.delete();
            LogHelper.logWarn("CacheStore", "save " + path + " failed: " + e);
            return false;
        }
    }
}
