package unnamed;

import java.io.File;

/**
 * 下载监听
 */
public interface UrlDownloadListener {
    /**
     * 下载暂停
     */
    void onPause(String url);

    /**
     * 下载进度
     */
    void onProgress(String url, long currentLength, long totalLength, float percent);

    /**
     * 下载完成
     */
    void onFinish(String url, File target);

    /**
     * 下载错误
     */
    void onError(String url, String msg);

    /**
     * 下载取消
     */
    void onCancel(String url);

    /**
     * 下载开始
     */
    void onStart(String url, long currentLength, long totalLength, float percent);
}
