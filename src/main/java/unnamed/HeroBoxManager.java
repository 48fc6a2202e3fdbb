package unnamed;

import org.json.JSONObject;

/**
 * The hero box pack the server assigned ("hbpack" of the open-app answer). Its id is kept across
 * starts and sent back with the next open-app log.
 */
public class HeroBoxManager {
    private static final HeroBoxManager instance = new HeroBoxManager();

    public static HeroBoxManager getInstance() {
        return instance;
    }

    /** "" until the server has assigned a pack. */
    public String getHeroBoxId() {
        String id = PrefStorage.getString("hero_box_id");
        return id == null ? "" : id;
    }

    /** A missing pack leaves the kept id as it was. */
    public void handleConfig(JSONObject config) {
        if (config != null && config.has("id")) {
            PrefStorage.putString("hero_box_id", config.optString("id"));
        }
    }
}
