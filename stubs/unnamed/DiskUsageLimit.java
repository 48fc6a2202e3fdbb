package unnamed;

import java.io.File;

/**
 * Stand-in (see ProxyCacheServer): keeps a cache directory within its limit after a file is
 * written to it.
 */
public interface DiskUsageLimit {
    void touch(File file);
}
