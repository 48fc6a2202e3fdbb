/*
 * Requests a page of a user's activity from "user/get-activity", identified either by utk or by
 * uid and nickname, with last_ts for paging. handleJson turns each "joke" result into a FeedItem
 * and each valid "comment" result into a CommentItem, keeping result order. It also records
 * has_more and ts, which callers read through toJson, isHasMore and getTs once the task has
 * finished.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityListRequest extends ApiTask
{
	/**
	 * Parsed items in response order; handleJson only appends to this list.
	 */
	private List                 items           = new ArrayList();
	private boolean              hasMore;
	private long                 ts;
	private boolean              reserved        = false;

    public ActivityListRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("user/get-activity");
        name = "get-activity";
    }

	public void setUtkParams(String utk, long lastTimestamp)
	{
		request.putParam("utk", utk);
		request.putParam("last_ts", lastTimestamp);
	}

	public void setUserParams(String uid, String nickname, long lastTimestamp)
	{
		request.putParam("uid", uid);
		request.putParam("nickname", nickname);
		request.putParam("last_ts", lastTimestamp);
	}

	@Override
	protected void handleJson(JSONObject json)
	{
		if (json != null)
		{
			JSONObject itemJson;
			String ctype;

			JSONArray jsonArray = json.optJSONArray("result");
			if (jsonArray != null)
			{
			    int len = jsonArray.length();
				for(int i = 0; i < len; ++i)
				{
					itemJson = jsonArray.optJSONObject(i);
					// Entries whose ctype is neither "joke" nor "comment" are skipped.
					ctype = itemJson.optString("ctype");
					if ("joke".equals(ctype)) {
						FeedItem feedItem = FeedItem.fromJson3(itemJson);
						items.add(feedItem);
					} else {
						if ("comment".equals(ctype)) {
							CommentItem commentItem = CommentItem.fromJson(itemJson);
							
							if (isValidComment(commentItem)) {
								items.add(commentItem);
							}
						}
					}
				}
			}
			this.hasMore = json.optBoolean("has_more", false);
			// ts is -1 when the response has no ts field.
			this.ts = json.optLong("ts", -1);
		}
	}
	
	/**
	 * A comment with reply text is kept only when replyInfo exists and its id equals that text.
	 * Example: reply "r1" with replyInfo id "r1" is kept, but with replyInfo null it is dropped.
	 * Empty reply text or another commentType passes, and null fails.
	 */
	private boolean isValidComment(CommentItem commentItem)
	{
	    boolean isValid = true;
	    if (commentItem == null)
		{
			isValid = false;
		}
        else {
			if ("comment".equals(commentItem.commentType) && !TextUtils.isEmpty(commentItem.replyContent))
			{
				if (commentItem.replyInfo == null || !commentItem.replyContent.equals(commentItem.replyInfo.id))
				{
					isValid = false;
				}
			}
		}
        
		return isValid;
	}
	
	public List toJson()
	{
		return this.items;
	}
	
	public boolean isHasMore()
	{
		return this.hasMore;
	}
	
	public long getTs()
	{
		return this.ts;
	}
}
