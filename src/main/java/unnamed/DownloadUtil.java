package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

/**
 * Hands a file download to the system DownloadManager and tells the caller the download's id.
 */
public class DownloadUtil {

    public interface DownloadIdListener {
        void onDownloadIdAdded(long downloadId);
    }

    /**
     * Enqueues url, saved under the name the URL and mime type give, shows toastText, and passes
     * the new id to listener. visible shows the download's notification.
     */
    public static long download(Context context, String url, String mimeType, boolean visible,
                                DownloadIdListener listener, String toastText) {
        String fileName = URLUtil.guessFileName(url, null, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.setTitle(fileName);
        request.setNotificationVisibility(visible ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        long id = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        if (listener != null) {
            listener.onDownloadIdAdded(id);
        }
        ToastUtil.show(toastText, false);
        return id;
    }

    public static long startDownload(Context context, String url, String mimeType, boolean visible,
                                     DownloadIdListener listener, String toastText) {
        return download(context, url, mimeType, visible, listener, toastText);
    }
}
