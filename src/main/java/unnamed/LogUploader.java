/*
 * Contract for uploading one offline log file, reporting that file's outcome through
 * UploadCallback, plus the storage directory and whether uploading is allowed.
 */
package unnamed;

/**
 * @功能：定义发送离线日志的接口
 */
public interface LogUploader {
    /**
     * 文件上传完成后回调
     */
    public interface UploadCallback {
        public void onSuccess(String file);

        public void onFailure(String file);

        public void onCancel();
    }

    String getLogDirectory(); //返回离线日志存储的路径

    boolean isReady(); // 是否允许上传离线日志

    void upload(String file, UploadCallback callback);
}
