package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Marker event without payload; only the class name carries meaning.
 */
public class EmptyEvent6 implements IBaseEvent {
}
