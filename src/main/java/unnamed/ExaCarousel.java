package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * News shown one after another in a carousel card; whoever builds the card adds them to items.
 */
public class ExaCarousel extends NewsItem2 {
    public final List<NewsItem2> items = new ArrayList<NewsItem2>();

    public int size() {
        return items.size();
    }

    public NewsItem2 get(int index) {
        return items.get(index);
    }
}
