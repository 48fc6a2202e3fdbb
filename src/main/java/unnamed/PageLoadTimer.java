/*
 * Collects load timings for one content page and writes them to the log when reportMeasure is
 * called. markFetchStart and markFetchEnd bracket a network fetch of the document, and
 * markPageStart keeps only the first page-start time. setTimings stores per-request network
 * figures. reportMeasure combines all of these with the container's web page timings.
 */
package unnamed;

import com.wellatro.news.ui.content.ContentContainer;

import java.net.URL;

public class PageLoadTimer {

    private final static String TAG = PageLoadTimer.class.getSimpleName();

    /**
     * -1 marks the fetch and page start times and the fetch duration as not yet recorded.
     */
    private long fetchStartTime = -1;
    private long fetchDuration = -1;
    private long pageStartTime = -1;

    private URL url;
    private int dnsTime;
    private int connectTime;
    private int ttfbTime;
    private int basePageTime;
    private int frontEndTime;

    public void markFetchStart() {
        fetchStartTime = System.currentTimeMillis();
        LogHelper.logError(TAG, "Fetch fetchDocContent:" + fetchStartTime);
    }

    /**
     * Assumes markFetchStart ran first. Otherwise the start is still -1 and the result is roughly
     * the current epoch time.
     */
    public void markFetchEnd() {
        fetchDuration = System.currentTimeMillis() - fetchStartTime;
    }

    public void reportMeasure(ContentContainer container, NewsItem2 newsItem) {
        if (newsItem != null) {
            if (newsItem == null) {
                LogHelper.logError(TAG, "NewsData is null");
                return;
            }
            // Only content type 0 is measured; every other type returns early.
            if (container.contentType != 0) {
                LogHelper.logError(TAG, "No need to send measure data.");
                return;
            }
            boolean isArticle = newsItem.mediaType == 0;

            // An unset fetch start is reported as a cache hit. If the end was never marked, the
            // duration runs up to now: a start at 1000 reported at 1350 logs 350ms.
            if (fetchStartTime == -1) {
                LogHelper.logError(TAG, "Fetch data from cache.");
            } else {
                if (fetchDuration == -1) {
                    fetchDuration = System.currentTimeMillis() - fetchStartTime;
                }
                LogHelper.logError(TAG, "Fetch time = " + fetchDuration + "ms.");
            }

            WebViewCard.Timings timings = container.getWebPageLoadData();
            if (timings != null) {
                LogHelper.logError(TAG, "load duration = " + timings.loadTime + ", isSuccessful = " + timings.isLoaded);
            }

            // The stored network timings are only logged for items whose mediaType is not 0.
            if (!isArticle) {
                logTimings(url, dnsTime, connectTime, ttfbTime, basePageTime, frontEndTime);
            }
        }
    }

    public void markPageStart() {
        // Later calls keep the first recorded start, so repeated page-start events do not shift
        // it.
        if (pageStartTime == -1) {
            pageStartTime = System.currentTimeMillis();
        }

        LogHelper.logError(TAG, "onPageStarted");
    }

    public void setTimings(URL url, int dnsTime, int connectTime, int ttfbTime, int basePageTime, int frontEndTime) {
        this.url = url;
        this.dnsTime = dnsTime;
        this.connectTime = connectTime;
        this.ttfbTime = ttfbTime;
        this.basePageTime = basePageTime;
        this.frontEndTime = frontEndTime;
    }

    private void logTimings(URL url, int dnsTime, int connectTime, int ttfbTime, int basePageTime, int frontEndTime) {
        StringBuilder sb = new StringBuilder();
        sb.append("(dns:").append(dnsTime)
                .append(", connect = ").append(connectTime)
                .append(", ttfb = ").append(ttfbTime)
                .append(", basePage = ").append(basePageTime)
                .append(", frontEnd = ").append(frontEndTime);
        // Host and path are appended only when a URL was stored through setTimings.
        if (url != null) {
            sb.append(", host = ").append(url.getHost())
                    .append(", path = ").append(url.getPath())
                    .append(")");
        }

        LogHelper.logError(TAG, sb.toString());
    }

}
