package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Asks the lists showing the ad to take it out.
 */
public class RemoveAdEvent implements IBaseAdEvent {
    public AdItem ad;
}
