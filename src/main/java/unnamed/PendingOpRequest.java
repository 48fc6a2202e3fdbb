package unnamed;

import org.json.JSONObject;

import java.io.OutputStream;

/**
 * Sends again, to its full URL, a request that ChannelUtil kept; AppResponseListener hands the
 * outcome back to ChannelUtil (success drops it, failure keeps it).
 */
public class PendingOpRequest extends ApiTask {
    private final Result result = new Result();

    public static class Result {
        public ChannelUtil.PendingRequest pendingData;
    }

    public PendingOpRequest(TaskListener listener, ChannelUtil.PendingRequest pending) {
        super(listener);
        request = new ApiRequest(pending.api);
        request.setFullUrl(pending.url);
        name = "pending-" + pending.api;
        usePost = pending.post;
        result.pendingData = pending;
    }

    /** A kept POST sends its body as the upload did (gzip); one kept without a body sends none. */
    @Override
    protected int writeRequestBody(OutputStream stream) throws WorkflowException {
        String body = result.pendingData.postData;
        return body == null ? 0 : writeGzip(stream, body.getBytes());
    }

    @Override
    protected void handleJson(JSONObject json) {
    }

    public Result toJson() {
        return result;
    }
}
