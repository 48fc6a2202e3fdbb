/*
 * A list card of matches parsed one at a time from the "matches" array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class MatchListCard extends ListCard<Match> implements Serializable {

    public String title = "";

    public MatchListCard() {
        this.cardType = 76;
    }

    public static MatchListCard fromJson(JSONObject cardJson) {
        if (cardJson == null) {
            return null;
        }
        MatchListCard card = new MatchListCard();
        ListCard.fillListFields(card, cardJson);
        card.items = new ArrayList<>();
        card.itemsJson = cardJson.optJSONArray("matches");
        return card;
    }


    /**
     * Valid only with exactly two parsed matches; one or three fail.
     */
    @Override
    public boolean hasValidItems() {
        return getItemCount() == 2;
    }

    /**
     * Catches any exception, so a non-object entry or a bad score drops that match; entries that
     * Match.fromJson rejects are skipped too.
     */
    @Override
    public void parseItem(NewsItem2 card, int itemIndex) {
        try {
            Match match = Match.fromJson(itemsJson.getJSONObject(itemIndex));
            if (match != null) {
                items.add(match);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
