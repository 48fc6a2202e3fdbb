package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class LikeChangedEvent implements IBaseEvent {
}
