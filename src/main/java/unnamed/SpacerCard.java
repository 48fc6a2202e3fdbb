/*
 * Card without fields of its own; its constructor only sets cardType 13.
 */
package unnamed;

import java.io.Serializable;

public class SpacerCard extends NewsItem2 implements Serializable {

    public SpacerCard() {
        cardType = 13;
    }

}
