/*
 * Live card that also carries a theme channel parsed from the same JSON and exposes it through
 * ThemeChannelSource.
 */
package unnamed;

import org.json.JSONObject;

public class ThemeChannelLive extends LiveCard implements ThemeChannelSource {
    private Channel themeChannel;
    private String themeFromId;

    public static ThemeChannelLive parseLiveItem(JSONObject jsonData) {
        ThemeChannelLive result = null;
        // A null JSON object gives a null result. Otherwise LiveCard fields are filled first, then
        // the theme channel and theme source id.
        if (jsonData != null) {
            result = new ThemeChannelLive();
            LiveCard.fillFromJson(jsonData, result);
            applyThemeChannel(result, jsonData);
            applyThemeFromId(result, jsonData);
        }
        return result;
    }

    private static void applyThemeChannel(ThemeChannelLive card, JSONObject jsonData) {
        // A missing or non-object theme_channel_info entry leaves themeChannel null.
        JSONObject json = jsonData.optJSONObject("theme_channel_info");
        if (json != null) {
            card.themeChannel = Channel.fromJson(json);
        } else {
            card.themeChannel = null;
        }
    }

    private static void applyThemeFromId(ThemeChannelLive card, JSONObject jsonData) {
        card.themeFromId = jsonData.optString("theme_fromid");
    }

    @Override
    public boolean hasThemeChannelInfo() {
        return true;
    }

    @Override
    public Channel getThemeChannel() {
        return themeChannel;
    }
}
