package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Carries no data; its type alone distinguishes it from other events.
 */
public class EmptyEvent3 implements IBaseEvent {
}
