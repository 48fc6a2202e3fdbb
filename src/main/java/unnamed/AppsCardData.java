package unnamed;

import java.util.ArrayList;

/**
 * A card of recommended apps, shown in a row that scrolls sideways.
 */
public class AppsCardData extends NewsItem2 {
    private final ArrayList<EventCard> items = new ArrayList<EventCard>();

    public ArrayList<EventCard> getItems() {
        return items;
    }
}
