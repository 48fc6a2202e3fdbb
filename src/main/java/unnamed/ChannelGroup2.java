package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Channel whose type is always "group"; groupType keeps the finer kind read from the source
 * ("group", "groupext" or "groupext2").
 */
public class ChannelGroup2 extends Channel implements Serializable {
	private static final String TAG17 = ChannelGroup2.class.getSimpleName();
	String groupType = "group";
	public ArrayList<Channel> channels;
	public ArrayList<String> channelIds;

	public ChannelGroup2() {
		super();
		this.type = "group";
		this.channels = new ArrayList<Channel>(5);
	}

	/**
	 * Any "type" other than "groupext" or "groupext2", including a missing one, gives groupType
	 * "group". channelIds stays null when "channel_ids" is absent.
	 */
	public static ChannelGroup2 fromJson2(JSONObject json2) {
		ChannelGroup2 cg = new ChannelGroup2();
		String groupTypeStore = json2.optString("type");
		if (TextUtils.equals("groupext", groupTypeStore)) {
			cg.groupType = "groupext";
		} else if (TextUtils.equals("groupext2", groupTypeStore)) {
			cg.groupType = "groupext2";
		} else {
			cg.groupType = "group";
		}
		cg.type = "group";
		// "group_id" wins. "channel_id" is used only when "group_id" is missing or empty.
		cg.channelId = json2.optString("group_id");
		if (TextUtils.isEmpty(cg.channelId)) {
			cg.channelId = json2.optString("channel_id");
		}
		cg.name = json2.optString("name");
		cg.image = json2.optString("image");
		cg.selected = json2.optBoolean("selected", false);

		// The null fallback keeps absent keys as null rather than "".
		cg.bookCount = json2.optString("bookcount", null);
		cg.tag = json2.optString("tag", null);
		cg.summary = json2.optString("summary", null);
		cg.url = json2.optString("url", null);
		cg.source = json2.optString("source", null);
		cg.category = json2.optString("category", null);
		cg.meta = json2.optString("meta", null);
		cg.impId = json2.optString("impid");
		cg.fromId = json2.optString("fromId");
		cg.shareId = json2.optString("share_id");
		cg.image = json2.optString("image");

		// Entries that are not objects are skipped, so channels may be shorter than the array.
		JSONArray jsonArr = json2.optJSONArray("channels");
		Channel channel = null;
		JSONObject jsonObj2 = null;
		if (jsonArr != null) {
			for (int i = 0; i < jsonArr.length(); i++) {
				jsonObj2 = jsonArr.optJSONObject(i);
				if (jsonObj2 != null) {
					channel = Channel.fromJson(jsonObj2);
					cg.channels.add(channel);
				}
			}
		}

		// Missing or non-string-convertible entries read as "" and are dropped.
		jsonArr = json2.optJSONArray("channel_ids");
		if (jsonArr != null) {
			cg.channelIds = new ArrayList<String>();
			String cid = null;
			for (int i = 0; i < jsonArr.length(); i++) {
				cid = jsonArr.optString(i);

				if (!"".equals(cid)) {
					cg.channelIds.add(cid);
				}
			}
		}
		return cg;

	}

	@Override
	public JSONObject toJson() {
		JSONObject data = new JSONObject();
		try {
			data.put("name", this.name);
			if (this.channels.size() > 0) {
				JSONArray array = new JSONArray();
				for (Channel chl : this.channels) {
					array.put(chl.channelId);
				}
				data.put("channels", array);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ChannelGroup2))
			return false;
		if (super.equals(o)) {
			ChannelGroup2 g2 = (ChannelGroup2) o;
			return this.channels.equals(g2.channels);
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + this.channels.hashCode();
		return result;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		if (channels != null && channels.size() > 0) {
			sb.append("[");
			for (Channel c : this.channels) {
				sb.append(c);
				sb.append(",");
			}
			sb.append("]");
		}

		return sb.toString();
	}

	/**
	 * Returns null for null input. The member list is shared with groupInfo, not copied, and url
	 * is taken from extraInfo. channelIds stays null when there are no members; null members and
	 * empty ids are skipped.
	 */
	public static ChannelGroup2 fromGroupInfo(ChannelGroup3 groupInfo) {
		if (groupInfo == null) {
			return null;
		}
		ChannelGroup2 group = new ChannelGroup2();
		group.type = "group";
		group.groupType = groupInfo.type;
		group.channelId = groupInfo.groupId;
		group.name = groupInfo.name;
		group.image = groupInfo.image;
		group.bookCount = groupInfo.bookCount;
		group.summary = groupInfo.summary;
		group.url = groupInfo.extra;
		group.source = groupInfo.source;
		group.meta = groupInfo.meta;
		group.impId = groupInfo.impId;
		group.fromId = groupInfo.fromId;
		group.shareId = groupInfo.shareId;
		group.channels = groupInfo.channels;

		int nChannel = groupInfo.channels == null ? 0 : groupInfo.channels.size();
		if (nChannel > 0) {
			group.channelIds = new ArrayList<String>(nChannel);
			for (int i = 0; i < nChannel; i++) {
				if (groupInfo.channels.get(i) == null
						|| TextUtils.isEmpty(groupInfo.channels.get(i).channelId)) {
					continue;
				}
				group.channelIds.add(groupInfo.channels.get(i).channelId);
			}
		}
		return group;
	}
}
