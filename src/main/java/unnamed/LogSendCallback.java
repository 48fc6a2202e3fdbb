/*
 * Forwards upload results to the logger: success or failure goes to onSendFinished with the file
 * path, while cancel only clears the sending flag, deleting nothing and starting no next upload.
 */
package unnamed;

/**
 * @功能：封装发送离线日志的回调类
 */
class LogSendCallback implements LogUploader.UploadCallback {
    final OfflineLogger writer;

    LogSendCallback(OfflineLogger writer) {
        this.writer = writer;
    }

    @Override
    public void onSuccess(String file) {
        writer.onSendFinished(file, true);
    }

    @Override
    public void onFailure(String file) {
        writer.onSendFinished(file, false);
    }

    @Override
    public void onCancel() {
        synchronized (this) {
            writer.sending = false;
        }
    }
}
