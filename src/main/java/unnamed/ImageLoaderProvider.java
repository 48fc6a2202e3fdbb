package unnamed;

/**
 * Hands out the app's one image loader.
 */
public class ImageLoaderProvider {
    private static final ImageLoaderProvider instance = new ImageLoaderProvider();

    public static ImageLoaderProvider getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }
}
