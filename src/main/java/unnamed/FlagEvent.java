/*
 * Event with two public flags. It is built through create and can be chained through setFirstFlag.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class FlagEvent implements IBaseEvent {

    public boolean firstFlag = false;
    public boolean secondFlag = false;

    private FlagEvent() {
    }

    public static FlagEvent create() {
        return new FlagEvent();
    }

    /**
     * Returns this so calls chain, e.g. FlagEvent.create().setFirstFlag(true).
     */
    public FlagEvent setFirstFlag(boolean flag) {
        this.firstFlag = flag;
        return this;
    }

}
