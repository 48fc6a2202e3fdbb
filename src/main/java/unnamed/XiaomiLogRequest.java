/*
 * Sends the inherited ad-report JSON to the xiaomi log endpoint; on abort with retry allowed, it
 * resends the built URL through ChannelUtil without a listener.
 */
package unnamed;

public class XiaomiLogRequest extends AdReportRequest {
    public XiaomiLogRequest(TaskListener listener) {
        super("ads/upload-xiaomi-log", listener);
        this.name = "upload-xiaomi-log";
    }

    @Override
    protected void onAbort() {
        if (this.allowRetry) {
            ChannelUtil.sendRequest("ads/upload-xiaomi-log", this.request.buildUrl(), (TaskListener) null, false);
        }
    }
}
