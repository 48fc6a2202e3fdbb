package unnamed;

import java.io.File;

/**
 * Preloads the head of a video: the download pauses once minSize bytes are in.
 */
class ProgressPauseListener implements CachedDownloadListener {
    final float minSize;

    ProgressPauseListener(float minSize) {
        this.minSize = minSize;
    }

    @Override
    public void onStart(String key, long currentLength, long totalNum, float percentage) {
    }

    @Override
    public void onProgress(String key, long currentLength, long totalNum, float percentage) {
        if (currentLength >= minSize) {
            ProxyCacheDownloadManager.getInstance().pause(key);
        }
    }

    @Override
    public void onPause(String key) {
    }

    @Override
    public void onFinish(String key, File file) {
    }

    @Override
    public void onError(String key, String errorInfo) {
    }

    @Override
    public void onCancel(String key) {
    }

    @Override
    public void onCacheProgress(File cacheFile, String url, int percent) {
    }
}
