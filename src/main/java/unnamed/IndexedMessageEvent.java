/*
 * An event carrying a message string and an int index, given to the constructor in that order.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class IndexedMessageEvent implements IBaseEvent {
    public int index;
    public String message;

    public IndexedMessageEvent(String message, int index) {
        this.index = index;
        this.message = message;
    }
}
