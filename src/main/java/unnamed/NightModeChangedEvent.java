package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the reader switches between day and night mode, so views restyle.
 */
public class NightModeChangedEvent implements IBaseEvent {
}
