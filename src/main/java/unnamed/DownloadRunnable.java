/*
 * Downloads one URL on a worker thread and reports every step to the given Handler with the codes
 * DownloadHandler handles. If the manager has no cache it posts error 8, and if the key is already
 * cached it posts finish 7 without a request. Otherwise it requests the URL, posts start 1 with
 * the body length, then reads the body in 4096-byte chunks and posts progress 2 for each chunk.
 * pause() and cancel() set flags from another thread, and the loop checks them after each chunk,
 * ending with 3 or 5.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 下载任务
 *
 */
class DownloadRunnable implements Runnable {

    private static final String TAG = DownloadRunnable.class.getSimpleName();

    /**
     * Volatile because pause() and cancel() are called from other threads while run() reads these
     * flags in its loop.
     */
    private volatile boolean paused;
    private volatile boolean cancelled;
    private String key;
    private String url;
    private Handler handler;

    DownloadRunnable(DownloadEntity2 entity, Handler handler) {
        // The session key is the entity's URL, while the address actually requested is the
        // entity's extra value.
        this.key = entity.getUrl();
        this.url = entity.getExtra();
        this.handler = handler;
    }

    @Override
    public void run() {
        InputStream is = null;
        Response response = null;
        final ProxyCacheServer cache = ProxyCacheDownloadManager.getInstance().getCache();
        if (cache != null) {
            if (!cache.isCached(key)) {
                try {
                    response = HttpDownloader.getInstance().request(url);
                    byte[] buffer = new byte[4096];
                    int read;
                    //进入开始下载的回调
                    onStart(0, response.body().contentLength());
                    is = response.body().byteStream();
                    // read returns -1 at end of body, which ends the loop.
                    while ((read = is.read(buffer)) != -1) {
                        log("Read buffer length: " + read);

                        // Progress is posted before the flags are checked, so the chunk read just
                        // before a pause or cancel is still counted.
                        updateProgress(read);

                        // Cancel is checked first, so when both flags are set the handler receives
                        // 5, not 3.
                        if (cancelled) {
                            // 取消
                            handler.sendEmptyMessage(5);
                            break;
                        }

                        if (paused) {
                            // 暂停
                            handler.sendEmptyMessage(3);
                            break;
                        }

                    }
                } catch (IOException e) {
                    // Any IOException becomes error 8 carrying e.toString(), which the handler
                    // then turns into a cancel.
                    sendError(e.toString());
                } finally {
                    // Runs on break and on failure; is and response are still null if the request
                    // itself threw.
                    DownloadUtils.closeQuietly(is);
                    DownloadUtils.closeQuietly(response);
                }
            } else {
                // 已缓存，直接完成
                handler.sendEmptyMessage(7);
            }

        } else {
            //缓存没有初始化
            handler.sendEmptyMessage(8);
        }

    }

    private void onStart(long startPos, long contentLength) {
        Message message = Message.obtain();
        message.what = 1;
        Bundle bundle = new Bundle();
        // OkHttp's contentLength() is -1 when the length is unknown, and that value is passed on
        // as totalLength.
        bundle.putInt("totalLength", ((int) contentLength));
        bundle.putInt("currentLength", (int) startPos);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    private void updateProgress(int newProgress) {
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = newProgress;
        handler.sendMessage(message);
    }

    /**
     * 发送错误回调
     */
    public void sendError(String errorMsg) {
        Message message = Message.obtain();
        message.what = 8;
        message.obj = errorMsg;
        handler.sendMessage(message);
    }

    public void pause() {
        log("pause");
        paused = true;
    }

    public void cancel() {
        log("cancel");
        cancelled = true;
    }

    /**
     * Discards every message.
     */
    private void log(String msg) {
    }
}
