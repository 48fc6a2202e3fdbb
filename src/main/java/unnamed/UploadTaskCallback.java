package unnamed;

/**
 * onFinished fires only when the task result or the response is unsuccessful. Success is reported
 * through onSuccess instead.
 */
class UploadTaskCallback implements TaskListener {

	@Override
	public void onTaskFinished(Task task) {
		MultipartUploadTask mt = (MultipartUploadTask)task;
		if (!mt.getResult().isSuccess() || !mt.getResponse().isSuccess()) {
			mt.notifyFinished2();
		}
	}

	@Override
	public void onCancel() {
	}
	
}
