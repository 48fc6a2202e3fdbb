/*
 * Fetches pushed news within optional first and last doc id bounds. loadPush sets the count, the
 * bounds and a fixed field list; handleJson reads total and the more flag and turns the result
 * array into items marked fromPush.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNewsRequest extends ApiTask {

	ArrayList<NewsItem2> newsList = null;
	/**
	 * Starts true, but becomes false once a response omits more, because optBoolean defaults to
	 * false.
	 */
	boolean hasMore = true;
	int total = 0;

	public PushNewsRequest(TaskListener listener) {
		super(listener);
		request = new ApiRequest("push/get-push");
		this.name = "get-push";
	}

	public int getTotal() {
		return total;
	}

	public ArrayList<NewsItem2> getNewsList() {
		return newsList;
	}

	public boolean hasMoreItems() {
		return hasMore;
	}

	public void loadPush(String first_docid, String last_docid, int count) {
		if (!TextUtils.isEmpty(first_docid)) {
			request.putParam("first_docid", first_docid);
		}
		if (!TextUtils.isEmpty(last_docid)) {
			request.putParam("last_docid", last_docid);
		}

		request.putParam("count", count);

		// Fixed field list in the joined form that addField builds, starting with a bare title.
		request.putParam("fields",
				"title&fields=source&fields=date&fields=image&"
				+ "fields=comment_count&fields=like&fields=url");
	}

	@Override
	protected void handleJson(JSONObject json) {
		if (json != null) {
			total = json.optInt("total");
			hasMore = json.optBoolean("more");
			try {
				JSONArray list = json.getJSONArray("result");
				if (list != null) {
					// An entry that is not an object throws and ends parsing, leaving the items
					// parsed so far in newsList; a missing result array leaves newsList null.
					newsList = new ArrayList<NewsItem2>(
							list.length() + 5);

					for (int i = 0; i < list.length(); i++) {
						JSONObject o = list.getJSONObject(i);
						NewsItem2 item = DocumentParser.parse(o);
						if (item != null) {
							item.fromPush = true;
							newsList.add(item);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
