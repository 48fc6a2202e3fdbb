package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the profile feed has created its view.
 */
public class ProfileFeedShownEvent implements IBaseEvent {
}
