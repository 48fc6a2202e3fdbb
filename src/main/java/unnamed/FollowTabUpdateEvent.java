package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the follow tab's content changes, so its bottom tab rebinds.
 */
public class FollowTabUpdateEvent implements IBaseEvent {
}
