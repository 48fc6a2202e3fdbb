/*
 * LRU memory cache for ImageLoader that weighs each bitmap by its pixel bytes, so the capacity is
 * counted in bytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final ImageLoader loader;

    BitmapLruCache(ImageLoader imageLoader, int maxSize) {
        super(maxSize);
        this.loader = imageLoader;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // Example: a 100x100 ARGB_8888 bitmap has 400 row bytes, so it counts as 400 * 100 =
        // 40,000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
