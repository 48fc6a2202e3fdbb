package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Event carrying two public immutable boolean flags.
 */
public class BooleanPairEvent implements IBaseEvent {

    public final boolean firstFlag;
    public final boolean secondFlag;

    public BooleanPairEvent(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

}
