package unnamed;

import android.text.TextUtils;

import java.io.File;

class UpdateDownloadProgressListener implements UrlDownloadListener {

    final UpdateManager owner;
    final UpdateManager.UpdateDownloadListener listener;

    UpdateDownloadProgressListener(UpdateManager owner, UpdateManager.UpdateDownloadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onStart(String url, long offSet, long total, float progress) {
        if (TextUtils.equals(url, owner.versionInfo.url) && listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onProgress(String url, long offSet, long total, float progress) {
        if (TextUtils.equals(url, owner.versionInfo.url) && listener != null) {
            listener.onProgress((int) (100 * progress));
        }
    }

    @Override
    public void onPause(String url) {
        if (TextUtils.equals(url, owner.versionInfo.url) && listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public void onCancel(String url) {

    }

    @Override
    public void onFinish(String url, File file) {
        if (TextUtils.equals(url, owner.versionInfo.url) && listener != null) {
            if (file != null && file.exists()) {
                listener.onDownloaded(file.getAbsolutePath());
            } else {
                listener.onAbort();
            }
        }
    }

    @Override
    public void onError(String url, String msg) {
        if (TextUtils.equals(url, owner.versionInfo.url) && listener != null) {
            listener.onAbort();
        }
    }
}
