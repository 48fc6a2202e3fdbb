package unnamed;

import java.util.List;

/**
 * 
 * ADItemGroup
 * holds a list of ad item entries together with an index and a count
 * 
 */
public class AdItemGroup {

    /**
     * The fields are public and never checked. items is stored exactly as passed, not copied.
     */
    public List<AdItem.Entry> items;

    public int index;

    public int count;

    public AdItemGroup(final List<AdItem.Entry> items, final int index, final int count) {
        this.items = items;
        this.index = index;
        this.count = count;
    }

}
