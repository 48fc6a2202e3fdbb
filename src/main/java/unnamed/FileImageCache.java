package unnamed;

import android.text.TextUtils;

public class FileImageCache implements yb {
    /**
     * Volatile makes the double-checked locking in getInstance publish a fully constructed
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

    public void remove(String str) {
        if (EncodingUtil.exists(str)) {
            EncodingUtil.delete(str);
        }
    }

    @Override
    public yb.a a(String str) {
        // An empty key or an unreadable file returns null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        byte[] e = EncodingUtil.readBytes(str);
        if (e == null) {
            return null;
        }
        yb.a entry = new yb.a();
        entry.a = e;
        // Both fields are set to Long.MAX_VALUE on every entry read from disk.
        entry.e = Long.MAX_VALUE;
        entry.f = Long.MAX_VALUE;
        return entry;
    }

    @Override
    public void a(String str, yb.a entry) {
        // Writes are skipped for an empty key or an entry whose data is null.
        if (!TextUtils.isEmpty(str) && entry.a != null) {
            EncodingUtil.writeBytes(str, entry.a);
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void clear() {
    }
}
