package unnamed;

/**
 * Ends an upload. A multipart upload reports only what went wrong: onFinished fires only when the
 * task result or the response is unsuccessful, and success goes through onSuccess instead. A log
 * file upload turns the finished request into the caller's success, failure or cancel callback.
 */
class UploadTaskCallback implements DataCallback {

    final LogUploaderImpl uploader;
    final LogUploaderApi.UploadCallback callback;

    UploadTaskCallback() {
        this(null, null);
    }

    UploadTaskCallback(LogUploaderImpl uploader, LogUploaderApi.UploadCallback callback)
    {
        this.uploader = uploader;
        this.callback = callback;
    }

	@Override
	public void onTaskFinished(Task task) {
		if (task instanceof LogUploadRequest) {
			LogUploadRequest req = (LogUploadRequest) task;

			// Success needs both a valid error code and a valid response; either one failing reports
			// failure. A null callback drops the outcome.
			boolean success = (req.getResult().isSuccess() && req.getResponse().isSuccess());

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
			return;
		}
		MultipartUploadTask mt = (MultipartUploadTask)task;
		if (!mt.getResult().isSuccess() || !mt.getResponse().isSuccess()) {
			mt.notifyFinished2();
		}
	}

	@Override
	public void onCancel() {
		if (callback != null)
		{
			callback.onCancel();
		}
	}
	
}
