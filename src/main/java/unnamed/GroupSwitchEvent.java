package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the bottom tabs switch to another group.
 */
public class GroupSwitchEvent implements IBaseEvent {
    public final String groupId;

    public GroupSwitchEvent(String groupId) {
        this.groupId = groupId;
    }
}
