package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A weather entry of a news list becomes a weather card (view type 80) only when it carries the
 * city, the weather, today's temperatures, its code, icon and date; an incomplete one is not shown
 * as a weather card.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherCardTest {
    private static String weather(String city, String temperature) {
        return "{\"ctype\":\"weather_push\",\"docid\":\"w1\",\"city\":\"" + city + "\",\"description\":\"Sunny\","
                + (temperature == null ? "" : "\"temperature\":\"" + temperature + "\",")
                + "\"max_temperature\":25,\"min_temperature\":18,\"code\":1,\"icon\":\"http://img/sun.png\","
                + "\"date\":\"2026-12-14\",\"pm25\":40,"
                + "\"forecast\":[{\"day\":\"Tue\",\"max_temperature\":20,\"min_temperature\":12},"
                + "{\"day\":\"Wed\",\"max_temperature\":22,\"min_temperature\":14}]}";
    }

    @Test
    public void onlyACompleteWeatherEntryBecomesAWeatherCard() throws Exception {
        ApiTask.setContext(RuntimeEnvironment.getApplication());
        TopicNewsRequest request = new TopicNewsRequest(null);
        request.handleJson(new JSONObject("{\"result\":[" + weather("Beijing", "21") + ","
                + weather("Shanghai", null) + "]}"));
        List<NewsItem2> items = request.getNewsList();

        assertTrue(items.get(0) instanceof WeatherCardData);
        WeatherCardData card = (WeatherCardData) items.get(0);
        assertEquals(80, card.viewType);
        assertEquals("Beijing", card.city);
        assertEquals(40, card.pm25);
        assertEquals("Wed", card.forecastDays[1]);
        assertEquals(14, card.forecastMinTemperatures[1]);
        for (NewsItem2 item : items.subList(1, items.size())) {
            assertFalse(item instanceof WeatherCardData);
        }
    }
}
