package unnamed;

/**
 * A feature card; action names what a tap does: "explore", "group" or "browser".
 */
public class FeatureItem extends NewsItem2 {
    public String action;
}
