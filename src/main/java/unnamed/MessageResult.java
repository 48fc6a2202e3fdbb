/*
 * Holds one load result: the items, whether more pages exist, and a total count. Instances come
 * only from create, which stores the arguments as given.
 */
package unnamed;

import java.util.List;

public class MessageResult {
    public List<MessageItem> items;
    public boolean hasMore;
    public int total;

    private MessageResult() {}

    public static MessageResult create(List<MessageItem> items, boolean hasMore, int total) {
        MessageResult result = new MessageResult();
        result.items = items;
        result.hasMore = hasMore;
        result.total = total;

        return result;
    }
}
