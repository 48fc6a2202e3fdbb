package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Carries a search hint (value) for the channel whose id is key.
 */
public class SearchHintEvent implements IBaseEvent {
    public String key;
    public String value;
}
