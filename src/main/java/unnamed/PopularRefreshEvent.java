package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the popular list to refresh later with these client parameters.
 */
public class PopularRefreshEvent implements IBaseEvent {
    public String parameters;

    public PopularRefreshEvent(String parameters) {
        this.parameters = parameters;
    }
}
