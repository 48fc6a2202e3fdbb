/*
 * Common accessors for cards that carry a media account Channel and a display flag.
 */
package unnamed;

public interface WemediaItem {
    Channel getWeMediaInfo();
    boolean isDisplayEnabled();
}
