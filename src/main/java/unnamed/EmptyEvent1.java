package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Has no fields; only its class tells it apart from other events.
 */
public class EmptyEvent1 implements IBaseEvent {
}
