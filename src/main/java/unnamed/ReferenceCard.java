/*
 * Wraps a ChannelGroup3 as a card of type 36, built directly from the group rather than from JSON.
 */
package unnamed;

import java.io.Serializable;

public class ReferenceCard extends NewsItem2 implements Serializable {

    public ChannelGroup3 content = null;

    public ReferenceCard(ChannelGroup3 channelGroup3) {
        this.content = channelGroup3;
        this.cardType = 36;
    }
}
