/*
 * Builds a group channel, a Channel whose type is set to "group" and which holds member channels.
 * It is built from a JSON object by fromJson2 or from a ChannelGroup3 by fromGroupInfo. The finer
 * kind goes in groupType: fromJson2 keeps one of "group", "groupext" or "groupext2", while
 * fromGroupInfo copies whatever type the ChannelGroup3 carries. Members are kept twice, as Channel
 * objects in channels and as id strings in channelIds. equals and hashCode combine the base
 * Channel's result with the channels list, so two groups match only when their members match in
 * the same order.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGroup2 extends Channel implements Serializable {
	private static final String TAG = ChannelGroup2.class.getSimpleName();
	/**
	 * Defaults to "group"; fromJson2 also falls back to it for any "type" string it does not know,
	 * such as "" or "channel".
	 */
	String groupType = "group";
	public ArrayList<Channel> channels;
	public ArrayList<String> channelIds;

	public ChannelGroup2() {
		super();
		this.type = "group";
		// channels starts as an empty list with capacity 5, so a group made only by the
		// constructor can be used by toJson, equals and hashCode; channelIds stays null until a
		// factory fills it.
		this.channels = new ArrayList<Channel>(5);
	}

	public static ChannelGroup2 fromJson2(JSONObject json) {
		ChannelGroup2 cg = new ChannelGroup2();
		String groupTypeStore = json.optString("type");
		if (TextUtils.equals("groupext", groupTypeStore)) {
			cg.groupType = "groupext";
		} else if (TextUtils.equals("groupext2", groupTypeStore)) {
			cg.groupType = "groupext2";
		} else {
			cg.groupType = "group";
		}
		cg.type = "group";
		// The id comes from "group_id" and falls back to "channel_id" only when that is missing or
		// empty, since optString yields "" for a missing key.
		cg.channelId = json.optString("group_id");
		if (TextUtils.isEmpty(cg.channelId)) {
			cg.channelId = json.optString("channel_id");
		}
		cg.name = json.optString("name");
		cg.image = json.optString("image");
		cg.selected = json.optBoolean("selected", false);

		// These optional fields default to null, so an absent key stays null rather than becoming
		// "".
		cg.bookCount = json.optString("bookcount", null);
		cg.tag = json.optString("tag", null);
		cg.summary = json.optString("summary", null);
		cg.url = json.optString("url", null);
		cg.source = json.optString("source", null);
		cg.category = json.optString("category", null);
		cg.meta = json.optString("meta", null);
		cg.impId = json.optString("impid");
		cg.fromId = json.optString("fromId");
		cg.shareId = json.optString("share_id");
		cg.image = json.optString("image");

		JSONArray jsonArr = json.optJSONArray("channels");
		Channel channel = null;
		JSONObject channelJson = null;
		if (jsonArr != null) {
			// Elements that are not JSON objects are skipped, so channels can end up shorter than
			// the array.
			for (int i = 0; i < jsonArr.length(); i++) {
				channelJson = jsonArr.optJSONObject(i);
				if (channelJson != null) {
					channel = Channel.fromJson(channelJson);
					cg.channels.add(channel);
				}
			}
		}

		jsonArr = json.optJSONArray("channel_ids");
		if (jsonArr != null) {
			// channelIds is created only when "channel_ids" is present; elements that read as an
			// empty string are dropped, so ["a", "", "b"] gives [a, b].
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
			// Members are written as a flat array of their channelId strings, not as channel
			// objects, and the key is left out entirely when there are none.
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
			// Member lists are compared element by element with Channel.equals, so order matters.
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
		// Members follow the base text in brackets, each followed by a comma, e.g. "[a,b,]".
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

	public static ChannelGroup2 fromGroupInfo(ChannelGroup3 groupInfo) {
		if (groupInfo == null) {
			return null;
		}
		ChannelGroup2 group = new ChannelGroup2();
		group.type = "group";
		// The source type is taken as is, with no check against the three values fromJson2 allows.
		group.groupType = groupInfo.type;
		group.channelId = groupInfo.groupId;
		group.name = groupInfo.name;
		group.image = groupInfo.image;
		group.bookCount = groupInfo.bookCount;
		group.summary = groupInfo.summary;
		// The source's extra field becomes url.
		group.url = groupInfo.extra;
		group.source = groupInfo.source;
		group.meta = groupInfo.meta;
		group.impId = groupInfo.impId;
		group.fromId = groupInfo.fromId;
		group.shareId = groupInfo.shareId;
		// The member list is shared with groupInfo, not copied, so a change made through either
		// object shows in both.
		group.channels = groupInfo.channels;

		// channelIds skips null members and members with empty ids, and stays null when groupInfo
		// has no members.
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
