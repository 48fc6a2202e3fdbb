/*
 * Loads one topic's news by topic_id and parses the response into items plus a DailyPaper header.
 * Weather push entries that pass isValidWeatherPush are added with view type 80. All other entries
 * go through DocumentParser and are marked fromPush, with video cards switched to list type 1.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicNewsRequest extends ApiTask {

	ArrayList<NewsItem2> newsList = null;
	DailyPaper topicInfo;
	int total = 0;

	public TopicNewsRequest(TaskListener listener) {
		super(listener);
		request = new ApiRequest("channel/news-list-for-topic");
		this.name = "news-list-for-topic";
	}

	public ArrayList<NewsItem2> getNewsList() {
		return newsList;
	}
	
	public DailyPaper getTopicInfo() {
		return topicInfo;
	}

	public void loadTopic(String topic_id) {
		request.putParam("topic_id", topic_id);

		request.putParam("fields",
				"title&fields=source&fields=date&fields=image&"
				+ "fields=comment_count&fields=like&fields=url&fields=category");
	}

	@Override
	protected void handleJson(JSONObject json) {
		if (json != null) {
			total = json.optInt("total");
			try {
				JSONArray list = json.getJSONArray("result");
				if (list != null) {
					newsList = new ArrayList<NewsItem2>(
							list.length() + 5);

					for (int i = 0; i < list.length(); i++) {
						final JSONObject rawJson = list.getJSONObject(i);
						// A weather entry that fails validation is not dropped; it falls through
						// to DocumentParser like any other entry.
						if ("weather_push".equalsIgnoreCase(rawJson.optString("ctype"))) {
							WeatherCardData card = WeatherCardData.fromJson(rawJson);
							if (!isValidWeatherPush(card)) {
								card = null;
							}
							if (null != card) {
								card.viewType = 80;
								newsList.add(card);
								continue;
							}
						}
						NewsItem2 item = DocumentParser.parse(list.getJSONObject(i));
						if (item instanceof VideoCard2) {
							((VideoCard2) item).setListType(1);
						}
						if (item != null) {
							item.fromPush = true;
							newsList.add(item);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The header is built even when result parsing failed: title and image default to
			// null, category to jingxuan and the timestamp to 0.
			String title = json.optString("title", null);
			String category = json.optString("type", "jingxuan");
			Long publishTs = json.optLong("timestamp", 0);
			String bigImage = json.optString("imageurl", null);
			
			topicInfo = new DailyPaper(title, bigImage, publishTs, category);
		}
	}

	/**
	 * A null card fails. Otherwise city, phenomena, temperature, icon and date must be non-empty,
	 * neither bound may equal INVALID_VALUE, and code must not be -1.
	 */
	private static boolean isValidWeatherPush(WeatherCardData card) {
		if (null != card && !TextUtils.isEmpty(card.city)
							&& !TextUtils.isEmpty(card.phenomena)
							&& card.maxTemperature != WeatherCardData.INVALID_VALUE
							&& card.minTemperature != WeatherCardData.INVALID_VALUE
							&& !TextUtils.isEmpty(card.temperature)
							&& card.code != -1
							&& !TextUtils.isEmpty(card.iconUrl)
							&& !TextUtils.isEmpty(card.date)) {
			return true;
		}
		return false;
	}
}
