package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A weather card: today's weather in the reader's city and the forecast of the next two days.
 * A value the answer leaves out is INVALID_VALUE (numbers) or null (texts).
 */
public class WeatherCardData extends NewsItem2 {
    public static final int INVALID_VALUE = Integer.MIN_VALUE;

    public String city;
    public String phenomena;
    public String temperature;
    public int maxTemperature = INVALID_VALUE;
    public int minTemperature = INVALID_VALUE;
    public int code = -1;
    public String iconUrl;
    public int pm25 = -1;
    public String airQuality;
    public String backgroundUrl;
    public String detailUrl;
    public String logSource;
    public String logExtra;
    public String[] forecastDays = new String[2];
    public String[] forecastIconUrls = new String[2];
    public int[] forecastMaxTemperatures = {INVALID_VALUE, INVALID_VALUE};
    public int[] forecastMinTemperatures = {INVALID_VALUE, INVALID_VALUE};

    public static WeatherCardData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeatherCardData card = new WeatherCardData();
        parseCommonFields(card, json);
        card.city = json.optString("city", null);
        card.phenomena = json.optString("description", null);
        card.temperature = json.optString("temperature", null);
        card.maxTemperature = json.optInt("max_temperature", INVALID_VALUE);
        card.minTemperature = json.optInt("min_temperature", INVALID_VALUE);
        card.code = json.optInt("code", -1);
        card.iconUrl = json.optString("icon", null);
        card.pm25 = json.optInt("pm25", -1);
        card.airQuality = json.optString("air_quality", null);
        card.backgroundUrl = json.optString("background", null);
        card.detailUrl = json.optString("url", null);
        card.date = json.optString("date", card.date);
        card.logSource = card.ctype;
        card.logExtra = card.channelId;
        JSONArray forecast = json.optJSONArray("forecast");
        for (int i = 0; forecast != null && i < Math.min(2, forecast.length()); i++) {
            JSONObject day = forecast.optJSONObject(i);
            if (day != null) {
                card.forecastDays[i] = day.optString("day", null);
                card.forecastIconUrls[i] = day.optString("icon", null);
                card.forecastMaxTemperatures[i] = day.optInt("max_temperature", INVALID_VALUE);
                card.forecastMinTemperatures[i] = day.optInt("min_temperature", INVALID_VALUE);
            }
        }
        return card;
    }
}
