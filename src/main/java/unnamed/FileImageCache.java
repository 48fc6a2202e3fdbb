/*
 * Serves as a Volley Cache whose entries are stored and read through EncodingUtil by key, as one
 * lazily created process-wide instance. Entries read back never expire, and the initialize,
 * invalidate and clear hooks do nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Cache;

public class FileImageCache implements Cache {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile FileImageCache instance = null;
    private static final String TAG = FileImageCache.class.getSimpleName();

    private FileImageCache() {
    }

    public static FileImageCache getInstance() {
        if (instance == null) {
            synchronized (FileImageCache.class) {
                if (instance == null) {
                    instance = new FileImageCache();
                }
            }
        }
        return instance;
    }

    public void remove(String key) {
        if (EncodingUtil.exists(key)) {
            EncodingUtil.delete(key);
        }
    }

    @Override
    public Cache.Entry get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        byte[] e = EncodingUtil.readBytes(key);
        if (e == null) {
            return null;
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = e;
        // Maximal ttl and softTtl make Volley treat a hit as fresh forever, never as expired or
        // needing a refresh.
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = Long.MAX_VALUE;
        return entry;
    }

    @Override
    public void put(String key, Cache.Entry entry) {
        // An empty key or null data is silently ignored; a null entry itself would throw here.
        if (!TextUtils.isEmpty(key) && entry.data != null) {
            EncodingUtil.writeBytes(key, entry.data);
        }
    }

    @Override
    public void initialize() {
    }

    @Override
    public void invalidate(String key, boolean fullExpire) {
    }

    @Override
    public void clear() {
    }
}
