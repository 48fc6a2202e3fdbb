/*
 * EventBus message that FollowPresenter uses to swap its uid from oldUid to newUid and reload.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class UidChangedEvent implements IBaseEvent {
    public String oldUid;
    public String newUid;

    public UidChangedEvent(String oldUid, String newUid) {
        this.oldUid = oldUid;
        this.newUid = newUid;
    }
}
