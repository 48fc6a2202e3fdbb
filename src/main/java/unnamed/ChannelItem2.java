/*
 * Builds a channel list item from a JSON object: it copies image, id, name, type and related
 * strings into its own fields and those inherited from NewsItem2, then hands the item to
 * parseCommonFields for the shared fields.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ChannelItem2 extends NewsItem2 implements Serializable {
	public String name = null;
	public String bookCount = null;
	public String category = null;
	public String itemType = null;
	public String tag = null;

	public static ChannelItem2 fromJson(JSONObject obj) {
		ChannelItem2 item = null;
		if (obj != null) {
			item = new ChannelItem2();

			item.image = JsonUtils.getString(obj, "image");
			item.id = JsonUtils.getString(obj, "id");
			// itemId mirrors id, so both identifiers match after parsing.
			item.itemId = item.id;

			item.name = JsonUtils.getString(obj, "name");
			item.bookCount = JsonUtils.getString(obj, "bookcount");
			// Some responses carry the count text under description, so an empty or missing
			// bookcount falls back to it.
			if (TextUtils.isEmpty(item.bookCount)) {
				item.bookCount = JsonUtils.getString(obj, "description");
			}
			item.itemType = JsonUtils.getString(obj, "type");
			item.meta = JsonUtils.getString(obj, "meta");
			item.impId = JsonUtils.getString(obj, "impid");

			Channel channel = new Channel();
			channel.name = item.name;

			item.category = obj.optString("category", null);
			item.tag = obj.optString("tag", null);

			parseCommonFields(item, obj);

		}
		return item;
	}
}
