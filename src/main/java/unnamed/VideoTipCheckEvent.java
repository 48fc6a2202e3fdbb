package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * No state; an instance means only that this event occurred.
 */
public class VideoTipCheckEvent implements IBaseEvent {
}
