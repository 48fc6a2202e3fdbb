/*
 * Holds one comment entry of an activity or timeline list, parsed from server JSON on top of the
 * base Comment fields. The parent document, the thread comment and the replied-to comment are kept
 * as nested objects when present. isReplyComment classifies the entry from those nested parts.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class CommentItem extends Comment
{
	public String                        commentType;
	public String                        type2;
	public String                        commentId;
	public String                        docId;
	public long                          timestamp;
	public String                        rootCommentId;
	public String                        replyContent;
	public NewsItem3                     docInfo;
	public Comment                       commentInfo;
	public Comment                       replyInfo;
	public boolean                       following       = false;
	public int feedStatus;
	public int itemValue;
	public String originalId;

    /**
     * Private, so instances come only from fromJson.
     */
    private CommentItem() {

    }

	/**
	 * Returns null for null input. Missing strings become empty and missing numbers 0 through
	 * optString and optLong. originalId copies id right after the base parse and keeps that value
	 * even if id later changes; the delete callback removes items by it.
	 */
	public static CommentItem fromJson(JSONObject json)
	{
		if (json == null)
		{
			return null;
		}
		CommentItem item = new CommentItem();
	    Comment.parseInto(item, json);
		item.content = json.optString("comment");
		item.commentId = json.optString("comment_id");
		item.nickname = json.optString("nickname");
		item.rootCommentId = json.optString("root_comment_id");
		item.timestamp = json.optLong("ts");
		item.replyContent = json.optString("reply");
		item.docId = json.optString("docid");
		item.commentType = json.optString("ctype");
		item.type2 = json.optString("type");
		item.docInfo = NewsItem3.fromJson(json.optJSONObject("doc_info"));
		item.commentInfo = Comment.parse(json.optJSONObject("comment_info"));
		item.replyInfo = Comment.parse(json.optJSONObject("reply_info"));
		item.originalId = item.id;
		// Any nonzero following value counts as true.
		item.following = json.optInt("following", 0) != 0;
		return item;
	}

    /**
     * Example: rootCommentId "c1" with no commentInfo gives true. With commentInfo but no
     * replyInfo it gives true unless type2 is "answer" or "answer_reply". An empty rootCommentId
     * always gives false.
     */
    public boolean isReplyComment() {
        return !TextUtils.isEmpty(rootCommentId)
                && (commentInfo == null
                    || (replyInfo == null && !"answer".equals(type2) && !"answer_reply".equals(type2)));
    }

}
