package unnamed;

import java.io.Serializable;

/**
 * An image's pixel size as the server measured it ("w", "h"), and whether it is a GIF (gif == 1).
 */
public class ImageSize implements Serializable {
    /** Both sides at least this long make a picture large enough to show on its own. */
    private static final int LARGE_SIDE = 300;
    /** A picture this many times taller than wide is shown cropped, with a "long picture" mark. */
    private static final int LONG_RATIO = 3;

    public int width;
    public int height;
    public int gif;

    public boolean isLarge() {
        return width >= LARGE_SIDE && height >= LARGE_SIDE;
    }

    public boolean isLongImage() {
        return width > 0 && height > width * LONG_RATIO;
    }
}
