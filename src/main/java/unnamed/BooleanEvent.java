/*
 * Event that carries a single private boolean set at construction.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class BooleanEvent implements IBaseEvent {

    private boolean enabled = false;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
