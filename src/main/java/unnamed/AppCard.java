/*
 * Parses an app card, item type 37, from JSON and keeps it only when every field the card needs is
 * filled. fromJson takes the shared fields through NewsItem2.fillFromJson, then overwrites docId
 * with id and reads the card's own fields and channel list. isValid then decides whether the card
 * or null is returned.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppCard extends NewsItem2 implements Serializable
{
	public int appCardType;
	public ArrayList<Channel> channels;
	public int dtype;
	public boolean hasAdded;
	public String image;
	public String name;
	public String summary;
	public String type;
	public String updateQuantity;

	public AppCard()
	{
		super();
		this.image = null;
		this.name = null;
		this.summary = null;
		this.type = null;
		this.appCardType = -1;
		this.channels = null;
		this.dtype = -1;
		this.hasAdded = false;
		this.updateQuantity = null;
		this.itemType = 37;
	}

	public static AppCard fromJson(JSONObject object)
	{
		if (object == null)
		{
			return null;
		}

		AppCard card = new AppCard();
		NewsItem2.fillFromJson(card, object);
		card.image = object.optString("image");
		card.name = object.optString("name");
		card.summary = object.optString("summary");
		// Any docId set by fillFromJson is replaced here, with an empty string when id is missing,
		// which isValid rejects.
		card.docId = object.optString("id");
		card.type = object.optString("type");
		card.appCardType = object.optInt("appcard_type");
		// dtype defaults to -1 when missing, which isValid rejects, while a missing appcard_type
		// becomes 0, which passes.
		card.dtype = object.optInt("dtype", -1);
		card.hasAdded = object.optBoolean("has_added");
		card.updateQuantity = object.optString("update_quantity");
		JSONArray channels = object.optJSONArray("channels");
		if (channels != null)
		{
			card.channels = new ArrayList();

			int loop = 0;
			while (loop < channels.length())
			{
				JSONObject obj = channels.optJSONObject(loop);
				if (obj != null)
				{
					Channel channel = Channel.fromJson(obj);
					// Non-object entries and null results are skipped, so the list may be shorter
					// than the array but must keep at least one channel to pass isValid.
					if (channel != null)
					{
						card.channels.add(channel);
					}
				}

				++loop;
			}

		}

		if (!isValid(card))
		{
			return null;
		}

		return card;
	}

	private static boolean isValid(AppCard card)
	{
		return (card != null) && (!TextUtils.isEmpty(card.image)) && (!TextUtils.isEmpty(card.name)) && (!TextUtils.isEmpty(card.summary)) && (!TextUtils.isEmpty(card.docId)) && (!TextUtils.isEmpty(card.type)) && (card.dtype != -1) && (card.appCardType != -1) && (card.channels != null) && (card.channels.size() > 0);
	}
}
