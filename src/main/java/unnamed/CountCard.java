/*
 * A card of code 22 carrying a single count, zero by default.
 */
package unnamed;

import java.io.Serializable;

public class CountCard extends NewsItem2 implements Serializable {

    public int count = 0;

    public CountCard()
    {
        this.cardType = 22;
    }
}
