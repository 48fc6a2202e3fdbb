package unnamed;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/** A splash GIF read from its file on disk. */
public class SplashGifDrawable extends GifDrawable {
    public SplashGifDrawable(String filePath) throws IOException {
        super(filePath);
    }
}
