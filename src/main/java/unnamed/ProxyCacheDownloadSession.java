package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 下载会话
 *
 */

public class ProxyCacheDownloadSession {
    private static final String TAG = ProxyCacheDownloadSession.class.getSimpleName();
    /**
     * Holds the "what" of the last handled message. 0 means the handler has not run yet, for
     * example while the task is still queued.
     */
    int state = 0;
    long currentLength = 0;
    long totalLength = 0;
    /**
     * Set by cancel(delete). When true, the cancel handler starts the download again instead of
     * releasing it.
     */
    boolean cancelled;
    CachedDownloadListener listener;
    ProgressCallbackAdapter progressListener;
    DownloadEntity2 downloadEntity;
    String key;
    private String fileName;
    private String savePath;
    private DownloadRunnable downloadTask;
    private Handler handler;

    ProxyCacheDownloadSession(DownloadEntity2 entity, CachedDownloadListener listener) {
        handler = new DownloadHandler(this, Looper.getMainLooper());
        this.listener = listener;
        key = entity.getUrl();
        fileName = entity.getFileName();
        savePath = entity.getDir();
        downloadEntity = entity;
    }

    Handler getHandler() {
        return handler;
    }

    int getState() {
        return state;
    }

    void setDownloadTask(DownloadRunnable downloadTask) {
        this.downloadTask = downloadTask;
    }

    /**
     * Acts only while downloading (state 2). In any other state the call is ignored.
     */
    void pause() {
        // 下载中
        if (state == 2) {
            downloadTask.pause();
        }
    }

    /**
     * In state 2 the runnable sends 5 itself after its current read. In states 3 and 8 no loop is
     * running, so 5 is sent here. In other states only the flag is stored.
     */
    void cancel(boolean delete) {
        cancelled = delete;
        if (state == 2) {
            downloadTask.cancel();
        } else if (state == 3 || state == 8) {
            // 暂停或出错时直接发送取消
            handler.sendEmptyMessage(5);
        }
    }


    void log(String msg) {
    }

    class ProgressCallbackAdapter implements CacheProgressListener {

        CachedDownloadListener listener;

        ProgressCallbackAdapter(CachedDownloadListener listener) {
            this.listener = listener;
        }


        @Override
        public void onCacheProgress(File file, String key, int percent) {
            if (listener != null) {
                listener.onCacheProgress(file, key, percent);
            }
            // Reaching 100 percent is reported as finish, message 7.
            if (percent == 100) {
                // 完成
                handler.sendEmptyMessage(7);
            }
        }
    }
}
