package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A reply's like count changed: id is the reply, value its new count.
 */
public class ReplyLikeEvent implements IBaseEvent {
    private final String id;
    private final int value;

    public ReplyLikeEvent(String id, int value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
