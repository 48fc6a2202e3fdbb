/*
 * Parses a compact weather tip (type 65): the base fields plus an icon, temperature, air quality
 * and landing link.
 */
package unnamed;

import org.json.JSONObject;

public class WeatherTip extends NewsItem2 {
    public String airQuality = null;
    public String iconPic = null;
    public String landingUrl = null;
    public String temperature = null;

    public WeatherTip() {
        type = 65;
    }

    public static WeatherTip parseWeatherTip(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeatherTip weatherTip = new WeatherTip();
        NewsItem2.fillBaseFields(weatherTip, json);
        // Each value is read only when its key exists, so an absent key leaves the field null
        // rather than the empty string optString would give.
        if (json.has("icon_pic")) {
            weatherTip.iconPic = json.optString("icon_pic");
        }
        if (json.has("temperature")) {
            weatherTip.temperature = json.optString("temperature");
        }
        if (json.has("air_quality")) {
            weatherTip.airQuality = json.optString("air_quality");
        }
        if (json.has("landing_url")) {
            weatherTip.landingUrl = json.optString("landing_url");
        }
        return weatherTip;
    }
}
