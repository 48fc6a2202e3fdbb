package unnamed;

/**
 * A picture gallery shown as one large picture card: the gallery with its cover's size (-1 when
 * unknown), its source's icon and whether it is recommended.
 */
public class HomeboyItem extends GalleryNewsItem {
    public int width = -1;
    public int height = -1;
    public boolean recommended;
    public String sourceIcon;
}
