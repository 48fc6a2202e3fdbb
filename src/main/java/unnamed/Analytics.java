package unnamed;

/**
 * AnalyticsHelper under the name the channel, list and favorite pages track events by.
 */
public class Analytics extends AnalyticsHelper {
}
