package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted sticky with a url that the popular stream should put on top.
 */
public class StickyUrlEvent implements IBaseEvent {
    public String url;

    public StickyUrlEvent(String url) {
        this.url = url;
    }
}
