/*
 * Builds a card of type 126 holding a level key and a description, both read as strings after the
 * shared NewsItem2 fields. equals and hashCode extend the NewsItem2 versions with these two
 * fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class LevelCard extends NewsItem2 {
    @SerializedName(value = "level_key")
    private String levelKey;
    private String description;


    public LevelCard() {
        cardType = 126;
    }

    public static LevelCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        LevelCard levelCard = new LevelCard();
        NewsItem2.parseCommonFields(levelCard, jsonObj);
        // Missing keys become empty strings, so both fields are non-null after fromJson.
        levelCard.levelKey = jsonObj.optString("level_key");
        levelCard.description = jsonObj.optString("description");
        return levelCard;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LevelCard levelCard = (LevelCard) o;

        if (levelKey != null ? !levelKey.equals(levelCard.levelKey) : levelCard.levelKey != null)
            return false;
        return !(description != null ? !description.equals(levelCard.description) : levelCard.description != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (levelKey != null ? levelKey.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
