package unnamed;

import android.os.SystemClock;

/**
 * Reports one ad view of a list card: the view counts once the card has stayed on screen for the
 * report interval, and only once a binding; clicks on the card are reported as they come.
 */
public class AdReportTracker {
    private AdItem ad;
    private long visibleSince = -1;
    private boolean viewReported;

    public void bindAd(AdItem ad) {
        if (this.ad != ad) {
            this.ad = ad;
            visibleSince = -1;
            viewReported = false;
        }
    }

    /** The card is on screen now; minMillis is how long it must stay before its view counts. */
    public void reportDuration(long minMillis) {
        if (ad == null || viewReported) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (visibleSince < 0) {
            visibleSince = now;
        }
        if (now - visibleSince >= minMillis) {
            viewReported = true;
            AdActionHelper.reportShow(ad);
        }
    }

    /** The card left the screen: its time on screen starts again. */
    public void reportEnd() {
        visibleSince = -1;
    }

    public void trackClick() {
        if (ad != null) {
            AdActionHelper.reportClick(ad, true, null);
        }
    }

    public void track() {
        trackClick();
    }
}
