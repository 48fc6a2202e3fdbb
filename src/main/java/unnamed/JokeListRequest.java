/*
 * Builds a request for one page of user-generated list items, optionally after a given last id,
 * and parses the reply into UserState entries. After parsing, lastId holds the id of the last
 * parsed entry and loadMore holds the server's load_more flag, so a caller can ask for the next
 * page.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JokeListRequest extends ApiTask {
	String lastId;
	boolean useLastId;
	boolean loadMore;
	ArrayList<UserState> jokeCards = new ArrayList<>();
	
	/**
	 * Returns lastId, which the constructor does not set. It stays null until handleJson parses at
	 * least one entry.
	 */
	public String toJson() {
		return lastId;
	}

	public boolean isLoadMore() {
		return loadMore;
	}
	public JokeListRequest(TaskListener listener, String lastId, boolean fromLastId) {
		super(listener);
		this.useLastId = fromLastId;
		// Both branches use the same endpoint and name. Only the last_id parameter differs.
		if(fromLastId){
			request = new ApiRequest("ugc/news-list");
			request.putParam("last_id", lastId);
            name = "ugc_duanzi";
		}else{
			request = new ApiRequest("ugc/news-list");
            name = "ugc_duanzi";
		}
	}
	
	public boolean isUseLastId() {
		return useLastId;
	}
	public JokeListRequest(TaskListener listener) {
		this(listener, null, false);
	}

	@Override
	protected void handleJson(JSONObject json) {
		if (json != null) {
			// load_more defaults to false when the key is absent.
			loadMore = json.optBoolean("load_more", false);
			JSONArray array = json.optJSONArray("result");
			for (int i = 0; array != null && i < array.length(); i++) {
				try {
					UserState j = UserState.parseUserState(array.getJSONObject(i));
					// Entries that parse to null are skipped. A JSONException on one entry is
					// logged and the loop moves on to the next.
					if(j == null){
						continue;
					}
					jokeCards.add(j);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Example: three parsed entries leave lastId as the third entry's id. With zero
			// entries, lastId keeps its earlier value.
			if(jokeCards != null && jokeCards.size() > 0){
				int count = jokeCards.size();
				lastId = jokeCards.get(count - 1).id;
			}
		}
	}

	public ArrayList<UserState> getJokeCards() {
		return jokeCards;
	}
}
