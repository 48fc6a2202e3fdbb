/*
 * Requests the timeline from "user/time-line". setParams must run before execution: it sets
 * last_ts and only_num and stores onlyNum, which decides what handleJson reads. In full mode the
 * response fills items, has_more and ts, with comments filtered as in the activity list. In count
 * mode only update_num is read, and following_count is read in both modes and returned by toJson.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeLineRequest extends ApiTask
{
	private boolean                      onlyNum         = false;
	private long                         lastRefreshTime = 0;
	private int                          followingCount  = 0;
	private int                          updateNum       = 0;
	private boolean                      hasMore         = false;
	private long                         ts              = 0;
	private List                         items           = new ArrayList();

    public TimeLineRequest(TaskListener listener) {
        super(listener);
        request = new ApiRequest("user/time-line");
        name = "time-line";
    }

	public void setParams(long lastTs, boolean onlyNum)
	{
		this.onlyNum = onlyNum;
		request.putParam("last_ts", lastTs);
		request.putParam("only_num", onlyNum);
		// lastRefreshTime is the result of DateUtil.getStartOfDay for now, turned from
		// milliseconds to seconds by integer division; for example, 86,400,000 gives 86,400.
		long millis = DateUtil.getStartOfDay(System.currentTimeMillis());
		this.lastRefreshTime = millis / 1000;
	}
	
	@Override
	protected void handleJson(JSONObject json)
	{
		if (json != null)
		{
			this.followingCount = json.optInt("following_count", 0);
			if (!this.onlyNum)
			{
				this.hasMore = json.optBoolean("has_more", false);
				this.ts = json.optLong("ts", 0);
				JSONArray jsonArray = json.optJSONArray("result");
				if (jsonArray != null)
				{
					int len = jsonArray.length();
					for(int i = 0; i < len; ++i)
					{
						JSONObject itemJson = jsonArray.optJSONObject(i);
						// Entries of other ctypes are skipped. A comment passes isValidComment
						// only if its reply text, when present, equals replyInfo's id.
						String ctype = itemJson.optString("ctype");
						if ("joke".equals(ctype))
						{
							FeedItem feedItem = FeedItem.fromJson3(itemJson);
							this.items.add(feedItem);
						}
						else
						{
							if ("comment".equals(ctype))
							{
								CommentItem commentItem = CommentItem.fromJson(itemJson);
								if (isValidComment(commentItem))
								{
									this.items.add(commentItem);
								}
							}
						}
					}
				}
			}
			else
			{
				// In count mode items, hasMore and ts keep their defaults: empty, false and 0.
				this.updateNum = json.optInt("update_num", 0);
			}
		}
	}
	
	public int toJson()
	{
		return this.followingCount;
	}
	
	public int getUpdateNum()
	{
		return this.updateNum;
	}
	
	public long getLastRefreshTime()
	{
		return this.lastRefreshTime;
	}
	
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
	
	public List getItems()
	{
		return this.items;
	}
	
	public boolean hasMore()
	{
		return this.hasMore;
	}
	
	public long getTs()
	{
		return this.ts;
	}
}
