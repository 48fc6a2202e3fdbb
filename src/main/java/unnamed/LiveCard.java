package unnamed;

/**
 * A live video card. Minimal form written for the content-web part (ContentContainer); the
 * video-audio part owns this class.
 */
public class LiveCard extends NewsItem2 {
    /** Whether the up-slide panel shows on the content page. */
    public boolean isUpShow;
}
