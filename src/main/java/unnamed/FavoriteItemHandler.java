package unnamed;

/**
 * Hears which favourite the reader picked (FavoriteItemBinder passes it on).
 */
public interface FavoriteItemHandler {
    void onItemSelected(NewsItem4 item);
}
