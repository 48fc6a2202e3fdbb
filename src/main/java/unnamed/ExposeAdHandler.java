package unnamed;

/**
 * 广告曝光处理类
 */
public class ExposeAdHandler extends AdReportRequest {

	public ExposeAdHandler(String url, TaskListener l) {
		super(url, l);
		retryEnabled = false;
		// The request is replaced by one whose full URL is the given one, with caching and retries
		// off.
		request = new RequestInfo("");
		name = "adExposeUrl";
		request.setFullUrl(url);
		cacheEnabled = false;
		retryEnabled = false;
	}

	@Override
	protected int parseBodyText(String text) throws WorkflowException {
		return 0;
	}
}
