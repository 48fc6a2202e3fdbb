/*
 * Runs a state machine for one ProxyCacheDownloadSession on the given Looper, driven by the
 * message codes a download worker posts: 1 start, 2 progress, 3 pause, 5 cancel, 7 finish, 8
 * error, 9 release. Each message's what is stored in ds.state before the switch, and the matching
 * case updates the session's lengths, the database record, the listener registration and the
 * caller's listener. Some cases post a follow-up code to this same handler: pause and finish post
 * 9, and error posts 5. Cancel either restarts the key through the manager or posts 9. Release
 * unregisters the progress adapter and removes the task from the manager.
 */
package unnamed;

import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellatro.yddownload.data.DownloadEntityDao;

import java.io.File;

class DownloadHandler extends Handler {

    DownloadHandler(ProxyCacheDownloadSession ds, Looper looper) {
        super(looper);
        this.ds = ds;
    }

    /**
     * Session whose fields (state, lengths, listeners, cancelled flag) this handler reads and
     * writes on every message.
     */
    final ProxyCacheDownloadSession ds;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);


        //状态机
        ds.state = message.what;

        // The DAO may be null, so every database step below checks it first.
        final DownloadEntityDao downloadEntityDao = DownloadDbHolder.getEntityDao();
        final ProxyCacheDownloadManager manager = ProxyCacheDownloadManager.getInstance();

        switch (ds.state) {
            case 1: // 开始
                ds.log("START: " + ds.key);
                //更新总大小 和当前进度
                Bundle bundle = message.getData();
                // Both values come from the Bundle built by DownloadRunnable.onStart, where
                // currentLength is always 0.
                ds.totalLength = bundle.getInt("totalLength");
                ds.currentLength = bundle.getInt("currentLength");
                //记录系统开始下载时间
                ds.downloadEntity.setExpiry(System.currentTimeMillis());
                if (downloadEntityDao != null) {
                    try {
                        downloadEntityDao.insertOrReplace(ds.downloadEntity);
                    } catch (SQLException e) {
                        // If insertOrReplace fails, the whole table is cleared, not only this
                        // key's row; a failure of that clear is only printed.
                        try {
                            downloadEntityDao.deleteAll();
                        } catch (SQLException sqlt) {
                            sqlt.printStackTrace();
                        }
                    }
                }
                // The adapter stays registered while this download runs. Release (9) unregisters
                // it.
                ds.progressListener = ds.new ProgressCallbackAdapter(ds.listener);
                // Registered under ds.key so the manager can route progress for this key to the
                // adapter.
                manager.registerListener(ds.progressListener, ds.key);
                if (ds.listener != null) {
                    ds.listener.onStart(ds.key, ds.currentLength, ds.totalLength, DownloadUtils.calcPercent(ds.currentLength, ds.totalLength));
                }
                break;
            case 2: // 进度
                // arg1 holds the byte count of one chunk, so lengths accumulate, e.g. total 10000
                // with two 4096-byte chunks gives 8192 and about 81.9 percent.
                ds.currentLength += message.arg1;
                ds.log("PROGRESS: " + ds.key + "percentage: " + DownloadUtils.calcPercent(ds.currentLength, ds.totalLength));
                if (ds.listener != null) {
                    ds.listener.onProgress(ds.key, ds.currentLength, ds.totalLength, DownloadUtils.calcPercent(ds.currentLength, ds.totalLength));
                }
                break;
            case 3: // 暂停
                ds.log("PAUSE" + ds.key);
                if (ds.listener != null) {
                    ds.listener.onPause(ds.key);
                }
                // Pause keeps the database record and the files, and only releases the adapter and
                // the task through 9.
                sendEmptyMessage(9);
                break;
            case 7: // 完成
                ds.log("FINISH" + ds.key);
                File file = manager.getCacheFile(ds.key);
                if (downloadEntityDao != null) {
                    // The record is deleted once the download is complete; the cache file is
                    // resolved before the listener is told.
                    downloadEntityDao.deleteByKey(ds.key);
                }
                if (ds.listener != null) {
                    ds.listener.onFinish(ds.key, file);
                }
                sendEmptyMessage(9);
                break;
            case 8: // 出错
                ds.log("ERROR" + ds.key);
                if (ds.listener != null) {
                    ds.listener.onError(ds.key, (String) message.obj);
                }
                // An error continues into cancel, so the listener receives onError, then zero
                // progress and onCancel, and the partial files and record are removed.
                sendEmptyMessage(5);
                break;
            case 5: // 取消
                ds.log("CANCEL" + ds.key);
                if (ds.listener != null) {
                    // Progress is reported as 0 before currentLength is reset and the files are
                    // deleted.
                    ds.listener.onProgress(ds.key, 0, ds.totalLength, 0);
                }
                ds.currentLength = 0;

                //从数据库中删除记录
                if (downloadEntityDao != null) {
                    downloadEntityDao.deleteByKey(ds.key);
                }
                //同时删除缓存的文件
                File cFile = manager.getCacheFile(ds.key);
                // Both the ".download" sibling and the final cache file are deleted.
                DownloadUtils.deleteFile(new File(cFile.getPath() + ".download"));
                DownloadUtils.deleteFile(cFile);

                if (ds.listener != null) {
                    ds.listener.onCancel(ds.key);
                }
                //如果设置了标记，则重新开始下载，否则，直接释放资源
                if (ds.cancelled) {
                    // The flag is cleared before restarting so that the next cancel does not
                    // restart again; release (9) is not posted on this branch.
                    ds.cancelled = false;
                    manager.restart(ds.key);
                } else {
                    sendEmptyMessage(9);
                }
                break;
            case 9: // 释放
                ds.log("RELEASE" + ds.key);
                if (ds.progressListener != null) {
                    manager.unregisterListener(ds.progressListener, ds.key);
                }
                //总是需要移除下载的快照
                manager.removeTask(ds.key);
                break;
            // Any other code only changes ds.state.
            default:
                break;
        }
    }

}
