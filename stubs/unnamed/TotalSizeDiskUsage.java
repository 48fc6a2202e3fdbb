package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in (see ProxyCacheServer): keeps the files of a cache directory under a total size,
 * deleting the least recently written first; the file just written stays.
 */
public class TotalSizeDiskUsage implements DiskUsageLimit {
    private final long maxBytes;

    public TotalSizeDiskUsage(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public synchronized void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= maxBytes) {
                break;
            }
            if (!f.equals(file) && f.isFile()) {
                total -= f.length();
                f.delete();
            }
        }
    }
}
