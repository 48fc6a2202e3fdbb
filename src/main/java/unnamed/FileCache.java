package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Objects kept in files between runs, such as the glory levels.
 */
public class FileCache {
    /** The object stored at path, read with Java serialization. */
    public static Object readObject(String path) throws IOException, ClassNotFoundException {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
