package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/** The download state of an app ad changed (status as AdItem.downloadStatus, progress 0-100). */
public class AdStatusEvent implements IBaseAdEvent {
    public final long adId;
    public final int status;
    public final int progress;

    public AdStatusEvent(long adId, int status, int progress) {
        this.adId = adId;
        this.status = status;
        this.progress = progress;
    }
}
