package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a report (accuse) on the content has been answered, so shown dislike buttons
 * refresh their state.
 */
public class AccuseResultEvent implements IBaseEvent {
}
