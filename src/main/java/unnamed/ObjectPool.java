/*
 * Synchronized LIFO pool: acquire takes the most recently released item, or calls the subclass's
 * create() when the pool is empty, and release skips any item already pooled by equals.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ObjectPool<T>{

    protected final ArrayList<T> items = new ArrayList<T>();

    public synchronized T acquire() {
        int size = items.size();
        return size == 0 ? create() : items.remove(size - 1);
    }

    public synchronized void release(T object) {
        if (!items.contains(object)) {
            items.add(object);
        }
    }

    protected abstract T create();
}
