package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One answer of the followed users' timeline: its items, whether older ones remain, the cursor
 * the next page starts at, the answer's status code and when it was asked for.
 */
public class TimelineResponse {
    public List items = Collections.emptyList();
    public boolean hasMore;
    public long nextCursor;
    public int status;
    public long lastRequestTime;
}
