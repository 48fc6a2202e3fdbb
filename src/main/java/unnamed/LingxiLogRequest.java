/*
 * Sends the inherited ad-report JSON to the lingxi log endpoint; on abort with retry allowed, it
 * resends the built URL through ChannelUtil without a listener.
 */
package unnamed;

public class LingxiLogRequest extends AdReportRequest {
    public LingxiLogRequest(TaskListener listener) {
        super("ads/upload-lingxi-log", listener);
        this.name = "upload-lingxi-log";
    }

    @Override
    protected void onAbort() {
        if (this.allowRetry) {
            ChannelUtil.sendRequest("ads/upload-lingxi-log", this.request.buildUrl(), (TaskListener) null, false);
        }
    }
}
