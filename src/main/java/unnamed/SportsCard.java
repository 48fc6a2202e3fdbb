/*
 * A list card of matches from the "matches" array, each given a share link built from the card's
 * landing URL, with a fixed default URL when none is supplied.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class SportsCard extends ListCard<Match> implements Serializable {

    public String landingUrl;

    public SportsCard()
    {
        this.cardType = 33;
    }

    public static SportsCard fromJson(JSONObject cardJson) {
        if (cardJson == null)
            return null;
        SportsCard card = new SportsCard();
        // landingUrl must be set here before any parseItem call, because each match's share link
        // is built from it.
        card.landingUrl = cardJson.optString("landing_url");
        if (TextUtils.isEmpty(card.landingUrl)) {
            card.landingUrl = "http://m.sports.example/client/sports";
        }
        ListCard.fillListFields(card, cardJson);
        card.items = new ArrayList<>();
        card.itemsJson = cardJson.optJSONArray("matches");
        return card;
    }


    @Override
    public boolean hasValidItems() {
        return getItemCount() > 0;
    }

    /**
     * Any exception, including a bad score or a non-object entry, drops just that match.
     */
    @Override
    public void parseItem(NewsItem2 card, int itemIndex) {
        try {
            Match match = Match.fromJson(itemsJson.getJSONObject(itemIndex));
            if (match != null) {
                match.buildShareUrl(this.landingUrl);
                items.add(match);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
