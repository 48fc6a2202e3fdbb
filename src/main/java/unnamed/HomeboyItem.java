package unnamed;

/**
 * A picture gallery shown as one large picture card: the gallery with its cover's size (-1 when
 * unknown), its source's icon, whether it is recommended and the page it was opened from.
 */
public class HomeboyItem extends GalleryNewsItem {
    public int width = -1;
    public int height = -1;
    public boolean recommended;
    public String sourceIcon;
    public String pageSource;
}
