/*
 * Parses a channel card, item type 44, from JSON, reading only the first channel in channels and
 * the first entry of that channel's related_doc. fromJson returns null when id is empty; a
 * JSONException while reading the nested arrays is logged and the card is still returned with
 * whatever was set before it.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedChannelCard extends NewsItem2 implements Serializable
{
	public String channelId;
	public int dtype;
	public String relatedDocId;
	public String id;
	public String image;
	public String name;
	public boolean selected;
	public String subtitle;
	public String title;
	public String updateNumber;
	public String updateQuantity;

	public RelatedChannelCard()
	{
		super();
		this.selected = false;
		// fromJson replaces this 59 with the JSON dtype, or with -1 when dtype is missing.
		this.dtype = 59;
		this.itemType = 44;
	}

	public static RelatedChannelCard fromJson(JSONObject json)
	{
		if (json == null)
		{
			return null;
		}

		RelatedChannelCard card = new RelatedChannelCard();
		NewsItem2.fillFromJson(card, json);
		String cardId = json.optString("id");
		if (TextUtils.isEmpty(cardId))
		{
			return null;
		}

		card.id = cardId;
		card.name = json.optString("name");
		card.image = json.optString("image");
		card.updateQuantity = json.optString("update_quantity");
		card.updateNumber = json.optString("update_number");
		card.dtype = json.optInt("dtype", -1);

		try
		{
			JSONArray channels = json.optJSONArray("channels");
			if ((channels != null) && (channels.length() > 0))
			{
				JSONObject channelObj = (JSONObject) channels.get(0);
				card.channelId = channelObj.optString("id");
				JSONArray related = channelObj.optJSONArray("related_doc");
				// title and relatedDocId stay null when related_doc is missing or empty, while
				// channelId is still set.
				if ((related != null) && (related.length() > 0))
				{
					JSONObject relatedObj = (JSONObject) related.get(0);
					card.title = relatedObj.optString("title");
					card.relatedDocId = relatedObj.optString("docid");
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return card;
	}

}
