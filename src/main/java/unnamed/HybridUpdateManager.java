package unnamed;

import java.io.File;

/**
 * Fetches the hybrid (web) pages' package that the service is told of, keeping it only when its
 * MD5 matches.
 */
public class HybridUpdateManager {
    private static final HybridUpdateManager instance = new HybridUpdateManager();

    public static HybridUpdateManager getInstance() {
        return instance;
    }

    public static String getPackagePath() {
        return FileUtil.getCacheDir() + "/hybrid_package.zip";
    }

    public void startUpdate(final String url, final String md5) {
        if (url == null || url.isEmpty()) {
            return;
        }
        ThreadUtils.postToDaemon(new Runnable() {
            @Override
            public void run() {
                String path = BaseAsyncTask.download(url, getPackagePath());
                if (path != null && md5 != null && !md5.equalsIgnoreCase(CryptoUtils.md5(new File(path)))) {
                    new File(path).delete();
                }
            }
        });
    }
}
