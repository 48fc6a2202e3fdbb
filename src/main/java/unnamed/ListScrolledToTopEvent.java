package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * No fields; receivers can only tell it apart by type.
 */
public class ListScrolledToTopEvent implements IBaseEvent {
}
