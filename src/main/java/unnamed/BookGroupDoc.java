/*
 * Parses a document, item type 48, tied to a book group, returning null unless the group image,
 * group name, book count and docid are all non-empty. The group fields come from the nested group
 * object, so a missing group always fails isValid.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class BookGroupDoc extends ArticleItem
{
	public String bookCount;
	public String groupDocId;
	public String groupId;
	public String groupImage;
	public String groupName;
	public boolean hasAdded;

	public BookGroupDoc()
	{
		super();
		this.groupImage = null;
		this.groupName = null;
		this.bookCount = null;
		this.groupDocId = null;
		this.groupId = null;
		this.hasAdded = false;
		this.itemType = 48;
	}


	public static BookGroupDoc fromJson(JSONObject object)
	{
		if (object == null)
		{
			return null;
		}

		BookGroupDoc groupDoc = new BookGroupDoc();
		ArticleItem.fillFromJson(groupDoc, object);
		groupDoc.hasAdded = object.optBoolean("has_added");
		groupDoc.groupDocId = object.optString("docid", "");
		JSONObject obj = object.optJSONObject("group");
		if (obj != null)
		{
			groupDoc.groupImage = obj.optString("image");
			groupDoc.groupName = obj.optString("name");
			groupDoc.bookCount = obj.optString("bookcount");
			// The group id is stored but isValid does not check it, so an empty id still passes.
			groupDoc.groupId = obj.optString("id");
		}

		if (!isValid(groupDoc))
		{
			return null;
		}

		return groupDoc;
	}

	private static boolean isValid(BookGroupDoc doc)
	{
		return (doc != null) && (!TextUtils.isEmpty(doc.groupImage)) && (!TextUtils.isEmpty(doc.groupName)) && (!TextUtils.isEmpty(doc.bookCount)) && (!TextUtils.isEmpty(doc.groupDocId));
	}
}
