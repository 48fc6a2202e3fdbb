package unnamed;

/**
 * Settings of the image downloads. Only the download listener is here so far; none is set unless
 * a part of the app registers one.
 */
public class ImageCacheConfig {
    private static final ImageCacheConfig INSTANCE = new ImageCacheConfig();
    private ImageCacheListener listener;

    public static ImageCacheConfig getInstance() {
        return INSTANCE;
    }

    /** The folder of saved images under the external storage root. */
    public String getImageDirName() {
        return "wellatro" + java.io.File.separator + "image";
    }

    public ImageCacheListener getListener() {
        return listener;
    }
}
