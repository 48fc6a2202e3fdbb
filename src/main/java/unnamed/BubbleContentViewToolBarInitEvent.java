package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Tells the content toolbar of one screen (by the activity's hash code) to show a topic bubble:
 * its page's URL and its text.
 */
public class BubbleContentViewToolBarInitEvent implements IBaseEvent {
    public final int activityHashCode;
    public final String url;
    public final String text;

    public BubbleContentViewToolBarInitEvent(int activityHashCode, String url, String text) {
        this.activityHashCode = activityHashCode;
        this.url = url;
        this.text = text;
    }
}
