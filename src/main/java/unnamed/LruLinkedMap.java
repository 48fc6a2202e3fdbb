/*
 * A LinkedHashMap that, after each insertion, drops its eldest entry once size exceeds maxSize;
 * because it is built in access order, that eldest entry is the least recently used one.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

class LruLinkedMap extends LinkedHashMap {

    final WidgetRemoteViewsFactory.LruCache2 owner;
    final int maxSize;

    LruLinkedMap(WidgetRemoteViewsFactory.LruCache2 owner, int size, float loadFactor, boolean accessOrder, int max) {
        super(size, loadFactor, accessOrder);
        this.owner = owner;
        this.maxSize = max;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return this.size() > this.maxSize;
    }
}
