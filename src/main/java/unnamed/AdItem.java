package unnamed;

/**
 * An ad in a news list.
 */
public class AdItem extends NewsItem2 {

    /** The ad template, which picks the ad card's layout. */
    public int templateType = 0;
}
