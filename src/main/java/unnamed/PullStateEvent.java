/*
 * Event that pairs a pull-to-refresh state with an enabled flag, both read through getters.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.event.IBaseEvent;

public class PullStateEvent implements IBaseEvent {

    private PullToRefreshBase.State state;
    private boolean enabled;

    /**
     * Both values are fixed at construction and have no setters.
     */
    public PullStateEvent(PullToRefreshBase.State state, boolean enabled) {
        this.state = state;
        this.enabled = enabled;
    }

    public PullToRefreshBase.State getState() {
        return state;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
