/*
 * Sends the inherited ad-report JSON to the appx log endpoint; on abort with retry allowed, it
 * resends the built URL through ChannelUtil without a listener.
 */
package unnamed;

public class AppxLogRequest extends AdReportRequest {
    public AppxLogRequest(TaskListener listener) {
        super("ads/upload-appx-log", listener);
        this.name = "upload-appx-log";
    }

    @Override
    protected void onAbort() {
        if (this.allowRetry) {
            ChannelUtil.sendRequest("ads/upload-appx-log", this.request.buildUrl(), (TaskListener) null, false);
        }
    }
}
