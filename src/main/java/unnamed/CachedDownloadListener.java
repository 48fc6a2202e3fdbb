package unnamed;

import java.io.File;

/**
 * Extends CacheProgressListener, so one object receives both kinds of event. All callbacks except
 * onCacheProgress are invoked from DownloadHandler on the main thread.
 */
public interface CachedDownloadListener extends CacheProgressListener {

    /**
     * 当开始下载
     *
     * @param key            开始下载的下载标记
     * @param currentLength  当前进度
     * @param totalNum       总进度
     * @param percentage     当前进度百分比
     */
    void onStart(String key , long currentLength, long totalNum, float percentage);

    /**
     * 当更新进度
     *
     * @param key            下载标记
     * @param currentLength  下载当前进度
     * @param totalNum       下载总长度
     * @param percentage     当前进度百分比
     */
    void onProgress(String key,  long currentLength, long totalNum, float percentage);

    /**
     * 当暂停下载
     *
     * @param key            开始下载的下载标记
     */
    void onPause(String key);

    /**
     * 当下载完成
     *
     * @param key            开始下载的下载标记
     * @param file           对应本地的文件
     */
    void onFinish(String key, File file);

    /**
     * 当下载失败
     *
     * @param key            开始下载的下载标记
     * @param errorInfo      错误描述
     */
    void onError(String key, String errorInfo);

    /**
     * 当取消下载,可能在下载的任意步骤
     *
     * @param key            开始下载的下载标记
     */
    void onCancel(String key);

}
