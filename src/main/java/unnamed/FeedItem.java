/*
 * Holds one "joke" entry of an activity or timeline list with its author's profile, nickname and
 * utk, built by fromJson3 on top of the base Joke fields.
 */
package unnamed;

import org.json.JSONObject;

public class FeedItem extends Joke
{
	public String                        profileUrl;
	public String                        nickname;
	public String                        utk;
	public String                        content;
	public String                        feedId;
	public String                        docId;
	public boolean                       following       = false;
	public int dislikeOption;

    private FeedItem() {

    }

	public static FeedItem fromJson3(JSONObject json)
	{
		if (json == null)
		{
			return null;
		}
		FeedItem feedItem = new FeedItem();
		Joke.fillFromJson(feedItem, json);
		feedItem.feedId = json.optString("id");
		// docId copies the id set by the base parse, while feedId comes straight from the "id"
		// key. Delete sends feedId, and like and click reports send docId.
		feedItem.docId = feedItem.id;
		feedItem.profileUrl = json.optString("profile");
		feedItem.nickname = json.optString("nickname");
		feedItem.utk = json.optString("utk");
		feedItem.content = json.optString("content");
		feedItem.following = json.optInt("following", 0) != 0;
		return feedItem;
	}

}
