/*
 * Builds a comment card, item type 112, from a JSON object holding a doc_info object and an
 * amazing_comment object, and lists the comment's image URLs. Instances come only from fromJson,
 * since the constructor is private, and fromJson returns null unless amazing_comment is present.
 * getImageUrls reads the imageList that fromJson fills, so it returns null when image_urls was
 * missing or empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmazingComment extends NewsItem2 implements Serializable
{
	public String comment;
	public String commentId;
	public ArticleItem docInfo;
	public List<AmazingCommentImage> imageList;
	public String nickname;
	public String profile;
	public String userId;

	private AmazingComment()
	{
		super();
		this.itemType = 112;
	}

	public static AmazingComment fromJson(JSONObject json)
	{
		if (json == null)
		{
			return null;
		}

		AmazingComment amazingComment = new AmazingComment();
		// doc_info is parsed before amazing_comment is checked, but the result is dropped when
		// amazing_comment is missing.
		amazingComment.docInfo = NewsItem3.fromJson(json.optJSONObject("doc_info"));
		JSONObject amazing = json.optJSONObject("amazing_comment");
		if (amazing != null)
		{
			amazingComment.commentId = amazing.optString("comment_id");
			amazingComment.comment = amazing.optString("comment");
			amazingComment.userId = amazing.optString("userid");
			amazingComment.nickname = amazing.optString("nickname");
			amazingComment.profile = amazing.optString("profile");
			JSONArray array = amazing.optJSONArray("image_urls");
			// imageList stays null, not an empty list, when image_urls is missing or empty.
			if ((array != null) && (array.length() > 0))
			{
				amazingComment.imageList = new ArrayList();

				int length = array.length();
				for (int loop = 0; loop < length; ++loop)
				{
					try
					{
						// An entry that is not an object throws JSONException, which is logged
						// below, and only that entry is skipped, so later images still load.
						json = array.getJSONObject(loop);
						if (json != null)
						{
							AmazingCommentImage  image = new AmazingCommentImage();
							image.height = json.optInt("h");
							image.width = json.optInt("w");
							image.format = json.optString("format");
							image.url = json.optString("url");
							amazingComment.imageList.add(image);
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
			return amazingComment;
		}

		return null;
	}
	public List<String> getImageUrls()
	{
		List<String> urls = null;
		if (imageList != null)
		{
			urls = new ArrayList<String >();
			Iterator<AmazingCommentImage> iterator = imageList.iterator();
			while (iterator.hasNext())
			{
				urls.add(iterator.next().url);
			}
		}
		return urls;

	}

	public static class AmazingCommentImage
	{
		public String format;
		public int height;
		public String url;
		public int width;

		public AmazingCommentImage()
		{
			super();
		}
	}

}
