package unnamed;

import java.util.ArrayList;

/**
 * Recommended channels, shown on top of the list or among its cards.
 */
public class TopChannelsData extends NewsItem2 {
    public ArrayList<ChannelItem2> channels = new ArrayList<ChannelItem2>();
    public String description;
    public boolean showOnTop = false;
}
