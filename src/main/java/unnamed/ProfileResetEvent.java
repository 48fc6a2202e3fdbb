package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the profile is reset, so the bottom tabs recompute the current group.
 */
public class ProfileResetEvent implements IBaseEvent {
}
