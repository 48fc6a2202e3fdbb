package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.wellatro.download.data.DownloadEntityDao;

import java.io.File;

/**
 * Runs on the main looper and turns a DownloadTask's messages into the holder's state, its
 * stored record and its listener's calls; the progress that completes the length renames the
 * temp file and finishes. Codes: 1 start, 2 progress (arg1 bytes), 3 pause,
 * 5 cancel, 7 finish, 8 error (obj message), 9 release.
 */
class TaskHandler extends Handler {
    final DownloadTaskHolder holder;

    TaskHandler(DownloadTaskHolder holder, Looper looper) {
        super(looper);
        this.holder = holder;
    }

    private float percent() {
        return holder.totalLength <= 0 ? 0f : holder.currentLength * 100f / holder.totalLength;
    }

    @Override
    public void handleMessage(Message message) {
        holder.state = message.what;
        DownloadEntityDao dao = DownloadDbManager.getDownloadEntityDao();
        UrlDownloadListener listener = holder.listener;
        String url = holder.url;
        switch (message.what) {
            case 1: {
                Bundle data = message.getData();
                holder.totalLength = data.getInt("totalLength");
                holder.currentLength = data.getInt("currentLength");
                holder.info.setTotalSize(holder.totalLength);
                holder.info.setLastModified(System.currentTimeMillis());
                if (dao != null) {
                    dao.insertOrReplace(holder.info);
                }
                if (listener != null) {
                    listener.onStart(url, holder.currentLength, holder.totalLength, percent());
                }
                break;
            }
            case 2:
                holder.currentLength += message.arg1;
                holder.info.setDownloadedSize(holder.currentLength);
                holder.info.setProgress(percent());
                if (listener != null) {
                    listener.onProgress(url, holder.currentLength, holder.totalLength, percent());
                }
                // DownloadTask sends no finish of its own: the last chunk completes the file.
                if (holder.totalLength > 0 && holder.currentLength >= holder.totalLength
                        && DownloadUtils.renameTempFile(holder.directory, holder.fileName)) {
                    sendEmptyMessage(7);
                }
                break;
            case 3:
                // The record stays, so that a resume goes on from here.
                if (dao != null) {
                    dao.insertOrReplace(holder.info);
                }
                if (listener != null) {
                    listener.onPause(url);
                }
                break;
            case 7:
                if (dao != null) {
                    dao.deleteByKey(url);
                }
                if (listener != null) {
                    listener.onFinish(url, new File(holder.directory, holder.fileName));
                }
                break;
            case 8:
                if (listener != null) {
                    listener.onError(url, (String) message.obj);
                }
                break;
            case 5:
                holder.currentLength = 0;
                if (dao != null) {
                    dao.deleteByKey(url);
                }
                DownloadUtils.deleteFile(new File(holder.directory, holder.fileName));
                if (listener != null) {
                    listener.onCancel(url);
                }
                break;
            default:
                break;
        }
    }
}
