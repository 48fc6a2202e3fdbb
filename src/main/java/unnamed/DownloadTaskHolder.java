/*
 * Per-download state holder: it keeps the listener, length counters and a numeric state. It
 * exposes a TaskHandler bound to the main looper through getHandler. It forwards stop, pause and
 * cancel to the DownloadTask given by setTask only in states where they apply.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class DownloadTaskHolder {
    boolean paused;
    boolean canceled;

    int state = 0;
    long currentLength = 0;
    long totalLength = 0;
    String url;
    DownloadEntity info;
    String fileName;
    String directory;
    UrlDownloadListener listener;

    private DownloadTask task;
    private Handler handler = new TaskHandler(this, Looper.getMainLooper());

    Handler getHandler() {
        return handler;
    }


    DownloadTaskHolder(DownloadEntity info, UrlDownloadListener listener) {
        this.listener = listener;
        this.url = info.getUrl();
        this.directory = info.getDirectory();
        this.fileName = info.getFileName();

        DownloadEntity entity = DownloadDbManager.getDownloadEntityDao() == null ? null : DownloadDbManager.getDownloadEntityDao().load(url);
        // A stored database record wins over the passed entity, but url, directory and fileName
        // always come from the argument.
        this.info = entity != null ? entity : info;
    }


    void stop() {
        if (state != 5 && state != 3) {
            task.stop();
        }
    }


    void pause() {
        if (state == 2) {
            task.pause();
        }
    }


    void cancel(boolean canceled) {
        this.canceled = canceled;

        // Only state 2 reaches the task's loop. In states 3 and 8, code 5 is posted straight to
        // this holder's handler, the same code DownloadTask sends when it sees its cancel flag.
        if (state == 2) {
            task.cancel();
        } else if (state == 3 || state == 8) {
            handler.sendEmptyMessage(5);
        }
    }

    int getState() {
        return state;
    }

    void setTask(DownloadTask task) {
        this.task = task;
    }
}
