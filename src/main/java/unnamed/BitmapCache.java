package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory by their url, weighed in bytes, up to an eighth of the heap.
 */
public class BitmapCache extends LruCache<String, Bitmap> {
    private static final BitmapCache INSTANCE = new BitmapCache((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));

    private BitmapCache(int maxSize) {
        super(maxSize);
    }

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
