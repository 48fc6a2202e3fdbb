/*
 * Turns a news list into typed grid entries for NewsGridAdapter, keeping only the card kinds it
 * supports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListItemFactory {

    public static int spanCount = 2;

    public ListItemFactory() {
    }

    public static ArrayList<ListItem> buildItems(List<NewsItem2> newsList) {
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        if (newsList != null) {
            NewsItem2 item;
            for (int i = 0; i < newsList.size(); i++) {
                item = newsList.get(i);
                // The checks are independent ifs, so an item matching several would be added once
                // per match, and an item matching none is dropped. For example, [gallery, plain
                // news, beauty] yields entries of type 3 and type 4, and null input yields an
                // empty list.
                if(item instanceof VideoCard2 && ((VideoCard2) item).isPlayable() && ((VideoCard2) item).cardStyle == 25){
                    items.add(new ListItem(5,item));
                }
                if (item instanceof GalleryNewsItem) {
                    items.add(new ListItem(3,item));
                }
                if (item instanceof BeautyCard) {
                    items.add(new ListItem(4,item));
                }
            }
        }
        return items;
    }
}
