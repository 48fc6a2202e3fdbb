package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Posted when the home list may show its floating ad.
 */
public class AdShownEvent implements IBaseAdEvent {
}
