package unnamed;

/**
 * The picture a page asked to open full screen: its URL, its index among the page's size
 * pictures, and where it lies on the page.
 */
public class SlideInfo {
    public final String url;
    public final int index;
    public final int size;
    public final int[] coords;

    public SlideInfo(String url, int index, int size, int[] coords) {
        this.url = url;
        this.index = index;
        this.size = size;
        this.coords = coords;
    }
}
