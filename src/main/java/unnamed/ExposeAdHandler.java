/*
 * Sends a request to an ad exposure URL with caching off and no retry; parseBodyText returns 0 for
 * any body.
 */
package unnamed;

/**
 * 广告曝光处理类
 */
public class ExposeAdHandler extends AdReportRequest {

	public ExposeAdHandler(String url, TaskListener l) {
		super(url, l);
		allowRetry = false;
		request = new ApiRequest("");
		name = "adExposeUrl";
		request.setFullUrl(url);
		request.setCacheEnabled(false);
		allowRetry = false;
	}

	@Override
	protected int parseBodyText(String text) throws WorkflowException {
		return 0;
	}
}
