/*
 * Builds news-list URLs for the best, per-channel, hot and infinite feeds and fetches them through
 * BaseHttpTask.request. Each fetch method joins the main API URL, an endpoint path, the
 * cstart/cend range, a fixed field list and a refresh value, then adds the shared app parameters.
 * When the reply passes the base status check, onResult turns its "result" array into NewsItem3
 * objects that getNews then returns.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelNewsTask extends BaseHttpTask {
	
	/**
	 * Stays null until a successful reply reaches onResult, and a later reply replaces the list.
	 */
	ArrayList<NewsItem3> news = null;
	
	static final String TAG = ChannelNewsTask.class.getSimpleName();
	
	public ArrayList<NewsItem3> getNews() {
		return news;
	}
	
	public boolean fetchBestNews(int start, int end) {
		StringBuilder urlBuilder = new StringBuilder();

		urlBuilder.append(ApiRequest.getMainUrl().replaceAll("/+$", ""));
		urlBuilder.append("/channel/news-list-for-best-channel");
		urlBuilder.append("?cstart="+start);
		urlBuilder.append("&cend="+end);
		urlBuilder.append("&fields=docid&fields=date&fields=image&fields=image_urls&fields=like"
				+ "&fields=source&fields=title&fields=url&fields=comment_count"
				+ "&image_list=true"
				+ "&offline=true");
		urlBuilder.append("&refresh=-1");
		
		appendCommonParams(urlBuilder);

		String url = urlBuilder.toString();
		LogHelper.logVerbose(TAG, "url:\n" + url);
		return request(url);
	}
	
	/**
	 * Same query as fetchBestNews plus channel_id, which is appended as given.
	 */
	public boolean fetchChannelNews(int start, int end, String channelId) {
		StringBuilder urlBuilder = new StringBuilder();

		urlBuilder.append(ApiRequest.getMainUrl().replaceAll("/+$", ""));
		urlBuilder.append("/channel/news-list-for-channel");
		urlBuilder.append("?cstart="+start);
		urlBuilder.append("&cend="+end);
		urlBuilder.append("&channel_id="+channelId);
		urlBuilder.append("&fields=docid&fields=date&fields=image&fields=image_urls&fields=like"
				+ "&fields=source&fields=title&fields=url&fields=comment_count"
				+ "&image_list=true"
				+ "&offline=true");
		urlBuilder.append("&refresh=-1");
		
		appendCommonParams(urlBuilder);

		String url = urlBuilder.toString();
		LogHelper.logVerbose(TAG, "url:\n" + url);
		return request(url);
	}
	
	public boolean fetchHotNews(int start, int end) {
		StringBuilder urlBuilder = new StringBuilder();

		urlBuilder.append(ApiRequest.getMainUrl().replaceAll("/+$", ""));
		urlBuilder.append("/channel/news-list-for-hot-channel");
		urlBuilder.append("?cstart="+start);
		urlBuilder.append("&cend="+end);
		urlBuilder.append("&fields=docid&fields=date&fields=image&fields=image_urls&fields=like"
				+ "&fields=source&fields=title&fields=url&fields=comment_count"
				+ "&image_list=true"
				+ "&offline=true");
		urlBuilder.append("&refresh=-1");
		
		appendCommonParams(urlBuilder);

		String url = urlBuilder.toString();
		LogHelper.logVerbose(TAG, "url:\n" + url);
		return request(url);
	}

	@Override
	protected void onResult(JSONObject json) {
		// Code 41 yields an empty list with no parsing. A reply without "code" throws
		// JSONException here, which is logged, and parsing of "result" goes ahead anyway.
		if(json != null) {
			try {
				if(json.getInt("code")==41){
					news = new ArrayList<NewsItem3>();
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				LogHelper.logWarn(TAG, "parse get channel news list json result failed");
			}
			try {
				// If "result" is missing, the exception comes before the new list is assigned, so
				// news keeps its earlier value.
				JSONArray docArr = json.getJSONArray("result");
				news = new ArrayList<NewsItem3>();
				for (int i=0; i<docArr.length(); i++) {
					// Entries that parse to null or to a NewsItem2 that is not a NewsItem3 are
					// dropped.
					NewsItem2 newsItem = DocumentParser.parse(docArr.optJSONObject(i));
					if(newsItem!=null && newsItem instanceof NewsItem3)
						news.add((NewsItem3)newsItem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				LogHelper.logWarn(TAG, "parse get channel news list json result failed");
			}
		}
	}

	/**
	 * Uses the best-channel endpoint, but with refresh=-2 and infinite=true in place of
	 * refresh=-1.
	 */
	public boolean fetchInfiniteNews(int start, int end) {
		StringBuilder urlBuilder = new StringBuilder();

		urlBuilder.append(ApiRequest.getMainUrl().replaceAll("/+$", ""));
		urlBuilder.append("/channel/news-list-for-best-channel");
		urlBuilder.append("?cstart="+start);
		urlBuilder.append("&cend="+end);
		urlBuilder.append("&fields=docid&fields=date&fields=image&fields=image_urls&fields=like"
				+ "&fields=source&fields=title&fields=url&fields=comment_count"
				+ "&image_list=true"
				+ "&offline=true");
		urlBuilder.append("&refresh=-2");
		urlBuilder.append("&infinite=true");
		appendCommonParams(urlBuilder);

		String url = urlBuilder.toString();
		LogHelper.logVerbose(TAG, "url:\n" + url);
		return request(url);
	}
	
	/**
	 * Every query ends with these app id, version, platform and client-version parameters.
	 */
	private void appendCommonParams(StringBuilder sb) {
		sb.append("&appid=YOUR_APP_ID");
		sb.append("&version=020500");
		sb.append("&platform=1");
		sb.append("&cv=" + AppVersionInfo.getAppVersion());
	}

}
