/*
 * Background job for ExposureTracker: it builds one exposure pingback URL from the type, video id,
 * user id and page name, puts it on the tracker's request, then runs the tracker.
 */
package unnamed;

class ExposureRunnable implements Runnable
{

    final ExposureTracker tracker;
    final String type;
    final String vid;
    final String uid;
    final String pageName;

    ExposureRunnable(ExposureTracker apiRequest, String type, String vid, String uid, String pageName)
    {
        this.tracker = apiRequest;
        this.type = type;
        this.vid = vid;
        this.uid = uid;
        this.pageName = pageName;
    }

    @Override
    public void run()
    {
        long ts = System.currentTimeMillis();
        // Values go into the query unencoded. The t value is the time when the runnable runs, in
        // epoch milliseconds, not the time when it was posted.
        String url = "http://gm.mmstat.com/yt/datamap.pingback.gif?clientid=CLIENT_ID_PLACEHOLDER&type=" + type + "&vid=" + vid
                + "&uid=" + uid + "&pagename=" + pageName + "&referpage=" + ExposureTracker.referPage + "&t=" + ts;

        tracker.request.setFullUrl(url);
        tracker.waitUntilReady();
    }

}
