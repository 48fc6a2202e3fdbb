package unnamed;

/**
 * type picks the view holder in NewsGridAdapter: 1 footer, 2 header, 3 to 5 cards.
 */
public class ListItem {
    public NewsItem2 item;
    public final int type;

    public ListItem(int type, NewsItem2 item) {
        this.type = type;
        this.item = item;
    }
}
