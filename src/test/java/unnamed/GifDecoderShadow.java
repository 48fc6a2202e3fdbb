package unnamed;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * The gif library (pl.droidsonroids.gif) decodes in a native library built for Android devices,
 * which this JVM can't load: this shadow of its decoder handle reads the gif file with the JDK's
 * ImageIO and draws its frames, one after another, into the drawable's bitmap. A test that plays a
 * gif sets it with instrumentedPackages = "pl.droidsonroids.gif".
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class GifDecoderShadow {
    private static final Map<Long, List<BufferedImage>> gifs = new ConcurrentHashMap<>();
    private static final Map<Long, Integer> shown = new ConcurrentHashMap<>();
    private static long last;

    /** The native library is not loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long openFile(String path) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        List<BufferedImage> frames = new ArrayList<>();
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            reader.setInput(in);
            for (int i = 0, n = reader.getNumImages(true); i < n; i++) {
                frames.add(reader.read(i));
            }
        }
        gifs.put(++last, frames);
        return last;
    }

    @Implementation
    protected static int getWidth(long gif) {
        return gifs.get(gif).get(0).getWidth();
    }

    @Implementation
    protected static int getHeight(long gif) {
        return gifs.get(gif).get(0).getHeight();
    }

    @Implementation
    protected static int getNumberOfFrames(long gif) {
        return gifs.get(gif).size();
    }

    @Implementation
    protected static int getCurrentFrameIndex(long gif) {
        return shown.getOrDefault(gif, 0);
    }

    /** Draws the next frame; the one after it is due in 100 ms. */
    @Implementation
    protected static long renderFrame(long gif, Bitmap bitmap) {
        List<BufferedImage> frames = gifs.get(gif);
        int index = shown.containsKey(gif) ? (shown.get(gif) + 1) % frames.size() : 0;
        shown.put(gif, index);
        BufferedImage frame = frames.get(index);
        int[] pixels = frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth());
        bitmap.setPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        return 100;
    }
}
