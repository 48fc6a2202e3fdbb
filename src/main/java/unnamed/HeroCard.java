/*
 * Builds a card of type 121 whose only own data is a Hero object. The Hero is converted from the
 * "hero_info" JSON object after the shared NewsItem2 fields are read.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Hero;

import org.json.JSONObject;

public class HeroCard extends NewsItem2 {

    /**
     * The Gson name maps the field to "hero_info". fromJson does not rely on it and reads that key
     * itself through JsonUtils.
     */
    @SerializedName(value = "hero_info")
    private Hero hero;

    public HeroCard() {
        cardType = 121;
    }

    public static HeroCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        HeroCard card = new HeroCard();
        NewsItem2.parseCommonFields(card, jsonObj);

        // hero info
        card.hero = JsonUtils.fromJson(jsonObj.optJSONObject("hero_info"), Hero.class);

        return card;
    }

    public Hero getHero() {
        return hero;
    }
}
