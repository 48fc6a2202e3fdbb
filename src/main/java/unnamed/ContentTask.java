/*
 * Fetches full documents for a batch of doc ids in one request, then onResult parses the reply's
 * "documents" array into NewsItem3 entries that getContents returns.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentTask extends BaseHttpTask {

	ArrayList<NewsItem2> contents = null;
	
	public ArrayList<NewsItem2> getContents() {
		return contents;
	}

	/**
	 * A null array returns false with no request.
	 */
	public boolean fetchContents(String[] ids) {
		boolean fetched = false;
		if (ids != null) {
			StringBuilder urlBuilder = new StringBuilder();

			urlBuilder.append(ApiRequest.getMainUrl().replaceAll("/+$", ""));
			urlBuilder.append("/");
			urlBuilder.append("contents/content");
			
			urlBuilder.append("?");
			urlBuilder.append("bottom_channels=true");
			urlBuilder.append("&docid=");
			for (int i = 0; i < ids.length; i++) {
				// Ids are joined until the first null or empty entry; a comma follows an id
				// whenever the next entry is non-null, so {"a","b"} gives "docid=a,b".
				if(TextUtils.isEmpty(ids[i])) break;
				urlBuilder.append(ids[i]);
				if(i < ids.length-1 && ids[i+1] != null)
					urlBuilder.append(",");
			}
			urlBuilder.append("&offline_download=true").append("&related_docs=true");
			
			urlBuilder.append("&appid=YOUR_APP_ID");
			urlBuilder.append("&version=020500");
			urlBuilder.append("&platform=1");
			urlBuilder.append("&cv=" + AppVersionInfo.getAppVersion());

			String url = urlBuilder.toString();
			LogHelper.logVerbose(tag, "url:\n" + url);
			fetched = request(url);
		}
		return fetched;
	}

	@Override
	protected void onResult(JSONObject json) {
		if(json != null) {
			// The list is replaced before parsing, so a reply without "documents" leaves an empty
			// list rather than null. Entries that NewsItem3.parse returns as null are skipped.
			contents = new ArrayList<NewsItem2>();
			try {
				JSONArray docArr = json.getJSONArray("documents");
				if (docArr != null && docArr.length() >= 1) {
					for (int i = 0; i < docArr.length(); i++) {
						NewsItem3 news = NewsItem3.parse(docArr.getJSONObject(i));
						if(news != null) {
							contents.add(news);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
