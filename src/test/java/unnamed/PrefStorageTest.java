package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefStorageTest {

    @Test
    public void valuesStoredBeforeARestartAreReadAfterIt() {
        // as HipuApplication.onCreate and CommonBusinessModule.init do at start
        AppContext.init(RuntimeEnvironment.getApplication());
        PrefStorage.init();
        assertNull(PrefStorage.getString("lastPushDocid"));
        assertEquals(0, PrefStorage.getInt("newMessageCount"));

        PrefStorage.putString("lastPushDocid", "doc-42");
        PrefStorage.setString("launcher_authority", "launcher");
        PrefStorage.putInt("newMessageCount", 3);
        PrefStorage.putBoolean("hasNewVersion", true);
        PrefStorage.putLong("last_push_time", 1234L);

        PrefStorage.init();
        assertEquals("doc-42", PrefStorage.getValue("lastPushDocid"));
        assertEquals("launcher", PrefStorage.getString("launcher_authority"));
        assertEquals(3, PrefStorage.getInt("newMessageCount"));
        assertTrue(PrefStorage.getBoolean("hasNewVersion", false));
        assertEquals(1234L, PrefStorage.getLong("last_push_time"));
    }

    @Test
    public void clearingTheUsersCountersLeavesTheAppSettings() {
        AppContext.init(RuntimeEnvironment.getApplication());
        PrefStorage.putBoolean("enableTestUI", true);
        PrefsUtil.put("push_new_count", 5);
        PrefsUtil.put("has_new_push", true);
        assertEquals(5, PrefsUtil.getInt("push_new_count"));

        PrefsUtil.clear();
        assertEquals(0, PrefsUtil.getInt("push_new_count"));
        assertEquals(false, PrefsUtil.getBoolean("has_new_push"));
        assertTrue(PrefStorage.getBoolean("enableTestUI", false));
    }
}
