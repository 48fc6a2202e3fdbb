/*
 * Parses a document, item type 50, linked to an app group, and marks it when its tags include
 * tag_app. fromJson returns null when the group's id is empty, or when isValid finds the group
 * image, group name or docid empty.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppGroupDoc extends ArticleItem
{
	public String groupDocId;
	public String groupId;
	public String groupImage;
	public String groupName;
	public boolean hasAppTag;

	public AppGroupDoc()
	{
		super();
		this.groupImage = null;
		this.groupName = null;
		this.groupDocId = null;
		this.groupId = null;
		this.hasAppTag = false;
		this.itemType = 50;
	}

	public static AppGroupDoc fromJson(JSONObject obj)
	{
		if (obj == null)
		{
			return null;
		}

		AppGroupDoc doc = new AppGroupDoc();
		ArticleItem.fillFromJson(doc, obj);
		doc.groupDocId = obj.optString("docid", "");
		JSONObject group = obj.optJSONObject("group");
		// A missing group leaves groupImage and groupName null, so isValid rejects the doc; every
		// returned doc therefore has a non-empty groupId.
		if (group != null)
		{
			if (TextUtils.isEmpty(group.optString("id")))
			{
				return null;
			}

			doc.groupId = group.optString("id");
			doc.groupImage = group.optString("image");
			doc.groupName = group.optString("name");
		}

		JSONArray jsonArr = obj.optJSONArray("tags");
		if (jsonArr != null)
		{
			int totalTags = jsonArr.length();
			for (int index = 0; index < totalTags; ++index)
			{
				String itemTag = jsonArr.optString(index);
				// The match ignores case, so TAG_APP also sets the flag, and the loop stops at the
				// first match.
				if ((!TextUtils.isEmpty(itemTag)) && ("tag_app".equalsIgnoreCase(itemTag)))
				{
					doc.hasAppTag = true;
					break;
				}
			}
		}

		if (!isValid(doc))
		{
			return null;
		}
		else
		{
			return doc;
		}

	}

	private static boolean isValid(AppGroupDoc doc)
	{
		return (doc != null) && (!TextUtils.isEmpty(doc.groupImage)) && (!TextUtils.isEmpty(doc.groupName)) && (!TextUtils.isEmpty(doc.groupDocId));
	}
}
