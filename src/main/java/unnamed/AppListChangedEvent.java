package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the ids of the bottom tab groups change, so pages reload their group.
 */
public class AppListChangedEvent implements IBaseEvent {
}
