/*
 * A process-wide cache of up to 20 int key/value pairs, ordered from least to most recently
 * written. put moves a key to the tail, and get scans from the head.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class RecentIntCache {
    /**
     * A volatile field read by the double-checked creation in getInstance.
     */
    private static volatile RecentIntCache instance;
    LinkedList<Entry> entries = new LinkedList<>();

    class Entry {
        public int key;
        public int value;

        Entry(int key, int value) {
            this.key = key;
            this.value = value;
        }
    }

    private RecentIntCache() {
    }

    public static RecentIntCache getInstance() {
        if (instance == null) {
            synchronized (RecentIntCache.class) {
                if (instance == null) {
                    instance = new RecentIntCache();
                }
            }
        }
        return instance;
    }

    public void put(int key, int value) {
        Iterator<Entry> it = this.entries.iterator();
        Entry entry = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Entry e = it.next();
            if (e.key == key) {
                entry = e;
                break;
            }
        }
        // An existing entry is always unlinked first, so putting a value of 0 or less deletes the
        // key.
        if (entry != null) {
            this.entries.remove(entry);
        }
        if (value > 0) {
            if (entry == null) {
                this.entries.add(new Entry(key, value));
            } else {
                entry.value = value;
                // Re-added at the tail, so rewriting a key also makes it the newest entry.
                this.entries.add(entry);
            }
            // keep at most 20 entries, dropping the oldest
            if (this.entries.size() == 21) {
                // Only a new key can grow the list to 21. For example, a 21st distinct key evicts
                // the oldest entry at the head.
                this.entries.remove(0);
            }
        }
    }

    public int get(int key) {
        Iterator<Entry> it = this.entries.iterator();
        while (it.hasNext()) {
            Entry e = it.next();
            if (e.key == key) {
                return e.value;
            }
        }
        // Missing keys read as 0, which matches put never storing values of 0 or less.
        return 0;
    }
}
