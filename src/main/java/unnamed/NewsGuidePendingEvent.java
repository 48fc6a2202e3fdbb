package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Empty marker event; the class itself is the whole payload.
 */
public class NewsGuidePendingEvent implements IBaseEvent {
}
