/*
 * Event type with no fields, marked as an IBaseEvent.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class FollowEvent2 implements IBaseEvent {
}
