/*
 * Event exposing one int through getValue.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class IntValueEvent implements IBaseEvent {

    private int value;

    public int getValue() {
        return value;
    }

}
