package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Downloading a file the way the app's update and image resources do: FileDownloadManager's Builder,
 * then start(); DownloadTask streams it on the executor and reports on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadProgressTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    @Rule
    public final TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void progressReachesAHundredAndTheFileIsThere() throws Exception {
        final float[] lastPercent = {-1f};
        final File[] finished = {null};
        final String[] error = {null};
        String url = ApiRequest.getMainUrl() + "videos/clip.mp4";
        new FileDownloadManager.Builder().setUrl(url).setSavePath(dir.getRoot().getPath())
                .setFileName("clip.mp4").setListener(new UrlDownloadListener() {
                    @Override
                    public void onPause(String u) {
                    }

                    @Override
                    public void onProgress(String u, long current, long total, float percent) {
                        lastPercent[0] = percent;
                    }

                    @Override
                    public void onFinish(String u, File target) {
                        finished[0] = target;
                    }

                    @Override
                    public void onError(String u, String msg) {
                        error[0] = msg;
                    }

                    @Override
                    public void onCancel(String u) {
                    }

                    @Override
                    public void onStart(String u, long current, long total, float percent) {
                    }
                }).build().start();
        for (int i = 0; i < 500 && finished[0] == null && error[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(error[0]);
        assertTrue("no finish", finished[0] != null);
        assertEquals(100f, lastPercent[0], 0.01f);
        File expected = new File(dir.getRoot(), "clip.mp4");
        assertEquals(expected, finished[0]);
        assertArrayEquals(Files.readAllBytes(new File("stubs/apiserver-data/videos/clip.mp4").toPath()),
                Files.readAllBytes(expected.toPath()));
    }
}
