package unnamed;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * The picture sources a zoomable image view shows: a file, a bitmap or a resource.
 */
public class ImageSources {

    public static ImageSource fromPath(String path) {
        return ImageSource.uri(path);
    }

    public static ImageSource fromBitmap(Bitmap bitmap) {
        return ImageSource.bitmap(bitmap);
    }

    public static ImageSource fromResource(int resId) {
        return ImageSource.resource(resId);
    }
}
