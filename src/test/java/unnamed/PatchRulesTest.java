package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules a hot patch passes before it is downloaded: it names a version, is not the one
 * installed, and has been tried to install fewer than three times.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchRulesTest {
    @Test
    public void aPatchIsRefusedWhenInstalledOrTriedThreeTimes() {
        AppPreferences.getInstance().setTinkerPatchVersion("1f");
        AppPreferences.getInstance().setTinkerInstallTrials("");
        assertFalse(PatchManager.queuePatch("null", "http://localhost/p.apk"));
        assertFalse(PatchManager.queuePatch("1f", "http://localhost/p.apk"));
        assertTrue(PatchManager.queuePatch("2f", "http://localhost/p.apk"));
        // each install of the pending patch that tinker starts counts one trial
        for (int i = 0; i < 3; i++) {
            PatchManager.saveInstallInfo();
        }
        assertFalse(PatchManager.queuePatch("2f", "http://localhost/p.apk"));
        assertTrue(PatchManager.queuePatch("3f", "http://localhost/p.apk"));
        assertEquals("3f", PatchManager.getPendingVersion());
    }
}
