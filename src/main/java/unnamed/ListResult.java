/*
 * Bundles one page of list items with its has-more flag and ts; the list reference is fixed but
 * its contents are not.
 */
package unnamed;

import java.util.List;

public class ListResult {
    public final List       items;
    public final boolean    hasMore;
    public final long       ts;

    public ListResult(List items, boolean hasMore, long ts) {
        this.items = items;
        this.hasMore = hasMore;
        this.ts = ts;
    }
}
