package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user with userId was followed (followed true) or unfollowed.
 */
public class FollowStatusEvent implements IBaseEvent {
    private final String userId;
    private final boolean followed;

    public FollowStatusEvent(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }
}
