package unnamed;

/**
 * Turns a finished upload request into the caller's success, failure or cancel callback.
 */
class UploadTaskCallback implements DataCallback
{

    final LogUploaderImpl uploader;
    final LogUploaderApi.UploadCallback callback;

    UploadTaskCallback(LogUploaderImpl uploader, LogUploaderApi.UploadCallback callback)
    {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void onTaskFinished(Task task)
    {
        // task must be a LogUploadRequest, or the cast throws.
        LogUploadRequest req = (LogUploadRequest) task;

        // Success needs both a valid error code and a valid response; either one failing reports
        // failure. A null callback drops the outcome.
        boolean success = (req.errorCode().isValid() && req.getResponse().isValid());

        if (callback != null)
        {
            if (success)
            {
                callback.onSuccess(req.filePath);
            }
            else
            {
                callback.onFailure(req.filePath);
            }
        }
    }

    @Override
    public void onCancel()
    {
        if (callback != null)
        {
            callback.onCancel();
        }
    }

}
