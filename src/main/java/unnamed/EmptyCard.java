/*
 * A placeholder card of code 99; fromJson ignores its argument, even null, and returns a fresh
 * card.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class EmptyCard extends NewsItem2 implements Serializable {

    public EmptyCard() {
        this.cardType = 99;
    }

    public static EmptyCard fromJson(JSONObject cardJson) {
        return new EmptyCard();
    }
}
