package unnamed;

import java.io.Serializable;

/**
 * Entrance card (type 110) of the media feed: links to more media, the booked media and the
 * ranking.
 */
public class WemediaEntranceItem extends NewsItem2 implements Serializable {

    public WemediaEntranceItem() {
        this.cardType = 110;
    }
}
