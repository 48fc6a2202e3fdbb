package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The local DNS table: an ordered list of entries, each sending one address to another.
 */
public class LocalDnsTable {
    private final List<Entry> entries = new ArrayList<Entry>();

    /** One mapping, from an address to the address used in its place. */
    public static class Entry {
        public final HostAddress from;
        public final HostAddress to;

        public Entry(HostAddress from, HostAddress to) {
            this.from = from;
            this.to = to;
        }
    }

    /** A copy of the entries, in order; editing it leaves the table as it is. */
    public synchronized List<Entry> getEntries() {
        return new ArrayList<Entry>(entries);
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized void add(HostAddress from, HostAddress to) {
        entries.add(new Entry(from, to));
    }
}
