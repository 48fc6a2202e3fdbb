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

    /** Told when a view's image has been shown from the cache or a download, or has failed. */
    public interface ResponseListener {
        void onLoaded(LoadResult result, boolean isFromCache);

        void onErrorResponse(RequestError error);
    }

    /** The image file that was shown. */
    public static class LoadResult {
        public final String path;

        public LoadResult(String path) {
            this.path = path;
        }

        /** The shown image decoded from its file; null when the file can't be read. */
        public android.graphics.Bitmap getBitmap() {
            return android.graphics.BitmapFactory.decodeFile(path);
        }
    }
}
