package unnamed;

class WebTaskCallback implements TaskListener {
	final WebContentLoader owner;

	WebTaskCallback(WebContentLoader webContentLoader) {
		this.owner = webContentLoader;
	}

	@Override
	public void onTaskFinished(Task from) {
		// Code 0 counts as success. Any other code leaves the url-only item in place. The cast
		// assumes the task is a DocContentRequest.
		if (((DocContentRequest) from).getResult().getCode() == 0) {
			// Only the first document is used, and an empty list throws here.
			owner.requestParams = ((DocContentRequest) from).getDocuments().get(0);
			owner.requestParams.setFetched(true);
			owner.jsBridge.bind(null, owner.requestParams, null);
		}
	}

	@Override
	public void onCancel() {
	}

}
