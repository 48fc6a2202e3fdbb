package unnamed;

/**
 * The download of an ad's app moved on. It is an AdStatusEvent, so the feed cards follow it too;
 * updated asks AdPageManager to write the status and progress into the ad it holds.
 */
public class AdEvent extends AdStatusEvent {
    public final boolean updated;

    public AdEvent(long adId, int status, int progress, boolean updated) {
        super(adId, status, progress);
        this.updated = updated;
    }
}
