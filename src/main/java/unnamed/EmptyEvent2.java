package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Event that carries no data, only its type.
 */
public class EmptyEvent2 implements IBaseEvent {
}
