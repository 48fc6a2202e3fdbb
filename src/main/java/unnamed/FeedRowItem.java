package unnamed;

/**
 * One list row. The same NewsItem2 can back two rows: a media header (type 3) and its card.
 */
public class FeedRowItem {
    public NewsItem2 item;
    public int viewType = -1;
    /**
     * Set by FeedItemBuilder.addItem.
     */
    public boolean showHeader = false;

    public FeedRowItem(int viewType, NewsItem2 item2) {
        this.viewType = viewType;
        this.item = item2;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
