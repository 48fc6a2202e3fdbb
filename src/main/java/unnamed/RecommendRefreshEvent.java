package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A web page asks the recommendation list to refresh, with the page's parameters.
 */
public class RecommendRefreshEvent implements IBaseEvent {
    public final String params;

    public RecommendRefreshEvent(String params) {
        this.params = params;
    }
}
