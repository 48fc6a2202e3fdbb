package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The caches (search history, channels, deleted ads) keep their objects through ObjectStore:
 * what is saved comes back equal, and a file that is missing or not an object gives null.
 */
public class ObjectStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedListComesBackEqualEvenInANewFolder() {
        String path = folder.getRoot() + "/channelsv3/c1";
        ArrayList<String> saved = new ArrayList<String>(Arrays.asList("a", "b"));
        ObjectStore.save(saved, path);
        assertEquals(saved, ObjectStore.load(path));
    }

    @Test
    public void missingOrBrokenFileGivesNull() throws Exception {
        assertNull(ObjectStore.load(folder.getRoot() + "/none"));
        File broken = folder.newFile("broken");
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not an object".getBytes("UTF-8"));
        out.close();
        assertNull(ObjectStore.load(broken.getPath()));
    }
}
