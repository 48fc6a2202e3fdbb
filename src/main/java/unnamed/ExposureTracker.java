/*
 * Exposure tracker that never parses a response: track posts an ExposureRunnable to the daemon
 * thread, which sets the URL and runs this task, and the response is read raw.
 */
package unnamed;

import org.json.JSONObject;

public class ExposureTracker extends ApiTask {
    static final String referPage = null;

    public ExposureTracker()
    {
        this(null);
    }

    public ExposureTracker(DataCallback callback)
    {
        super(callback);
        // Starts with an empty URL that ExposureRunnable replaces, so the task must be driven
        // through track rather than run directly.
        request = new ApiUrl("");
        this.rawResponse = true;
    }

    @Override
    protected void handleJson(JSONObject serverAckData)
    {
        // no json data return
    }

    public void track(final String vid, final String uid, final String type)
    {
        // Without a page name the page is reported as feed_detail. Note the argument order differs
        // from ExposureRunnable, which takes type first.
        track(vid, uid, type, "feed_detail");
    }
    public void track(final String vid, final String uid, final String type, final String pagename)
    {
        ThreadUtils.postToDaemon(new ExposureRunnable(this, type, vid, uid, pagename));
    }

}
