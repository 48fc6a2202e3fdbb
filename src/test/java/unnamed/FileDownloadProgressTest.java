package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /**
     * A video preload through the caching proxy (ChannelHelper's ProgressPauseListener): the proxy's
     * progress reaches the download once it has started, so a file smaller than the preload size
     * finishes. The source holds the file's second byte until the download has started.
     */
    @Test
    public void aPreloadThroughTheCachingProxyFinishes() throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        CountDownLatch started = new CountDownLatch(1);
        HttpServer source = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        source.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write('a');
            exchange.getResponseBody().flush();
            try {
                started.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.getResponseBody().write('b');
            exchange.close();
        });
        source.start();
        String url = "http://127.0.0.1:" + source.getAddress().getPort() + "/clip.mp4";
        final File[] finished = {null};
        new ProxyCacheDownloadManager.DownloadBuilder().setUrl(url).build().start(url, new ProgressPauseListener(3 * 1024 * 1024) {
            @Override
            public void onStart(String key, long currentLength, long totalNum, float percentage) {
                started.countDown();
            }

            @Override
            public void onFinish(String key, File file) {
                finished[0] = file;
            }
        });
        for (int i = 0; i < 500 && finished[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        source.stop(0);
        assertTrue("no finish", finished[0] != null);
        assertEquals("ab", new String(Files.readAllBytes(finished[0].toPath()), "UTF-8"));
    }
}
