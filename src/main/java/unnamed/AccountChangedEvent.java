package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the signed-in account changes, so channel pages reload for it.
 */
public class AccountChangedEvent implements IBaseEvent {
}
