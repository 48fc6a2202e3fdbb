package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Marker event without payload; only the class name carries meaning.
 */
public class HideRedPointEvent implements IBaseEvent {
}
