package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.HipuApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The open-app report the app sends at its start (the splash, as ads are shown) is answered with a
 * hot patch for the app's version: the app queues it, downloads it into tinker's patch directory
 * and hands it to tinker.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class TinkerPatchDownloadTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void theAnsweredPatchIsDownloadedIntoThePatchDirectory() throws Exception {
        HipuApplication app = HipuApplication.getInstance();
        AppStarter.start(3000);
        File patch = new File(SharePatchFileUtil.getPatchDirectory(app), "patch.apk");
        for (int i = 0; i < 300 && (PatchManager.getPendingVersion() == null || PatchManager.downloading || !patch.exists()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1f", PatchManager.getPendingVersion());
        assertArrayEquals(Files.readAllBytes(new File("stubs/apiserver-data/patches/1.0/1f.apk").toPath()),
                Files.readAllBytes(patch.toPath()));
    }
}
