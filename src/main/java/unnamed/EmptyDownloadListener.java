/*
 * Implements every CachedDownloadListener callback as a no-op, so it can be passed wherever a
 * listener is required. Because the class is public and not final, a subclass can override only
 * the callbacks it needs.
 */
package unnamed;

import java.io.File;

public class EmptyDownloadListener implements CachedDownloadListener {

    @Override
    public void onStart(String key, long currentLength, long totalNum, float percentage) {
        
    }

    @Override
    public void onProgress(String key, long currentLength, long totalNum, float percentage) {
        
    }

    @Override
    public void onPause(String key) {
        
    }

    @Override
    public void onCancel(String key) {
        
    }

    @Override
    public void onFinish(String key, File file) {
        
    }

    @Override
    public void onError(String key, String errorInfo) {
        
    }

    @Override
    public void onCacheProgress(File cacheFile, String url, int progress) {
        
    }
}
