/*
 * Parses a weather card (type 69) made of strings for conditions, temperatures, air quality, icons
 * and location, plus a two-value traffic control array. The card is returned only when seven of
 * these values are non-empty.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherInfo extends NewsItem2 {
    public String airQuality = null;
    public String airQualityIcon = null;
    public String location = null;
    public String maxTemperature = null;
    public String minTemperature = null;
    /**
     * Two slots by default, each 0.
     */
    public int[] trafficControl = new int[2];
    public String pageUrl = null;
    public String weather = null;
    public String weatherIcon = null;
    public String wearIndex = null;

    public WeatherInfo() {
        type = 69;
    }

    public static WeatherInfo parseWeatherInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeatherInfo weatherInfo = new WeatherInfo();
        NewsItem2.fillBaseFields(weatherInfo, json);
        weatherInfo.weather = json.optString("weather");
        weatherInfo.minTemperature = json.optString("min_temperature");
        weatherInfo.maxTemperature = json.optString("max_temperature");
        weatherInfo.airQuality = json.optString("air_quality");
        JSONArray trafficArray = json.optJSONArray("traffic_control");
        if (trafficArray != null) {
            int length = trafficArray.length();
            // Only an array of exactly two values is copied. [3, 8] gives {3, 8}, while [1, 2, 3]
            // or [4] leaves {0, 0}.
            if (length == 2) {
                for (int i = 0; i < length; i++) {
                    weatherInfo.trafficControl[i] = trafficArray.optInt(i);
                }
            }
        }
        weatherInfo.wearIndex = json.optString("wear_index");
        weatherInfo.weatherIcon = json.optString("weather_icon");
        weatherInfo.airQualityIcon = json.optString("air_quality_icon");
        weatherInfo.pageUrl = json.optString("url");
        weatherInfo.location = json.optString("location");
        // weatherIcon, airQualityIcon, weather, airQuality, both temperatures and location are
        // required; wearIndex and pageUrl may be empty.
        if (TextUtils.isEmpty(weatherInfo.weatherIcon) || TextUtils.isEmpty(weatherInfo.airQualityIcon) || TextUtils.isEmpty(weatherInfo.weather) || TextUtils.isEmpty(weatherInfo.airQuality) || TextUtils.isEmpty(weatherInfo.maxTemperature) || TextUtils.isEmpty(weatherInfo.minTemperature) || TextUtils.isEmpty(weatherInfo.location)) {
            return null;
        }
        return weatherInfo;
    }
}
