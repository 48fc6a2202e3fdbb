/*
 * Holds the uploader that ships offline logs, its callback, an id and an on/off flag. setUploader
 * must run before upload or isReady, both of which throw a RuntimeException otherwise.
 */
package unnamed;

public class OfflineLogSender {
    private boolean enabled = true;
    private LogUploader uploader;
    private LogUploader.UploadCallback uploadCallback;
    private String uid;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUid() {
        return uid;
    }

    public void setUploader(LogUploader uploader) {
        this.uploader = uploader;
        // uid is copied from the uploader's log directory at the moment the uploader is set; a
        // null uploader fails here.
        uid = uploader.getLogDirectory();
    }

    public void setUploadCallback(LogUploader.UploadCallback cb) {
        uploadCallback = cb;
    }

    public void upload(String maxRawLogId) {
        if (uploader == null)
            throw new RuntimeException("Make sure set Log Uploader first");
        uploader.upload(maxRawLogId, uploadCallback);
    }

    public boolean isReady() {
        if (uploader == null)
            throw new RuntimeException("Make sure set Log Uploader first");
        return uploader.isReady();
    }
}
