package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the profile data changes, so the profile tab and feed redraw.
 */
public class ProfileRefreshEvent implements IBaseEvent {
}
