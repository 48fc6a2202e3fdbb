package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the user's profile image has been downloaded; only its class tells it apart from
 * other events.
 */
public class EmptyEvent implements IBaseEvent {
}
