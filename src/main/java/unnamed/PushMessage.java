/*
 * Turns push notifications into PushMessage objects from three sources: a JSON payload with
 * optional vendor-specific handling, a string map with separate message text, or an Android
 * Bundle. Each parser fills the common fields, has CardHolder build the target, and then reads
 * extra fields chosen by target.type (channel, comment_reply, normal, and also list for bundles).
 * toString serializes a subset of the fields back to JSON.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PushMessage implements Serializable {
	public String id = null;
	public String description = null;
	public String title = null;
	public int badge = 0;
	public boolean soundEnabled = true;

	public String type = null;

	public int template = 0;

	public String imgUrl = null;

	public CardHolder target = null;
	public String channelName = null;

	public String commentId = null; // 评论ID

	public String replyId = null;

	public String fromId = null;

	public int titleSn = 0;

	public String contentPosition = null; // 内容显示位置

	/**
	 * Same as fromJsonVendor with no vendor, so the payload is read as a nested object.
	 */
	public static PushMessage fromJson(JSONObject json) {
		return fromJsonVendor(json, null);
	}

	public static PushMessage fromJsonVendor(JSONObject json, String vendor) {
		PushMessage result = null;
		if (json != null) {
			result = new PushMessage();

			try {
				JSONObject payload = null;
				// Huawei delivers the payload as a JSON string instead of an object
				if (!TextUtils.isEmpty(vendor) && TextUtils.equals(vendor, "huawei")) {
					String payloadStr = json.optString("payload");
					if (!TextUtils.isEmpty(payloadStr)) {
						payload = NBSJSONObjectInstrumentation.init(payloadStr);
					}
				} else {
					payload = json.optJSONObject("payload");
				}

				// When no payload is found, the message fields are expected at the top level of
				// json itself.
				if (payload == null) {
					payload = json;
				}

				result.type = payload.optString("rtype");
				result.id = payload.optString("rid");

				// getJSONObject throws when aps is missing, and the catch below then returns a
				// message with only type and id set.
				JSONObject aps = payload.getJSONObject("aps");
				result.title = aps.optString("title");
				result.description = aps.optString("alert");
				result.badge = aps.optInt("badge", 0);

				String sound = aps.optString("sound");
				// Only the exact sound value no.sound mutes the notification; any other value,
				// including empty, keeps the default true.
				if (TextUtils.equals("no.sound", sound)) {
					result.soundEnabled = false;
				}

				result.template = aps.optInt("template");

				result.imgUrl = aps.optString("img_url");

				result.titleSn = payload.optInt("title_sn");

				// The target is built from the outer json with the vendor, not from the resolved
				// payload.
				result.target = CardHolder.fromJson(json, vendor);

				if ("channel".equalsIgnoreCase(result.target.type)) {
					// For channel targets the name sits inside aps, while comment and normal
					// targets read their ids from payload.
					result.channelName = aps.optString("channel_name");
				} else if ("comment_reply".equalsIgnoreCase(result.target.type)) {
					result.commentId = payload.optString("comment_id");
					result.replyId = payload.optString("reply_id");
				} else if ("normal".equalsIgnoreCase(result.target.type)) {
					result.fromId = payload.optString("from_id");
					result.contentPosition = payload.optString("content_position");
				}
			} catch (JSONException e) {
			}
		}
		return result;
	}

	public static PushMessage fromMap(final Map<String, String> pushMsg, final String msgText) {
		PushMessage pushMessage = new PushMessage();
		pushMessage.type = pushMsg.get("rType");
		// template must be a decimal integer string; a missing or non-numeric value makes
		// Integer.valueOf throw.
		pushMessage.template = Integer.valueOf(pushMsg.get("template"));
		pushMessage.imgUrl = pushMsg.get("img_url");
		pushMessage.title = pushMsg.get("title");
		pushMessage.description = msgText;
		pushMessage.id = pushMsg.get("docid");

		// An absent title_sn leaves titleSn at 0, and an empty one is mapped to 0 as well; for
		// example, "7" gives 7.
		if (pushMsg.get("title_sn") != null) {
			String t = pushMsg.get("title_sn");
			pushMessage.titleSn = Integer.valueOf(TextUtils.isEmpty(t) ? "0" : pushMsg.get("title_sn"));
		}
		pushMessage.target = CardHolder.fromMap(pushMsg);
		if ("channel".equalsIgnoreCase(pushMessage.target.type)) {
			pushMessage.channelName = pushMsg.get("channel_name");
		} else if ("comment_reply".equalsIgnoreCase(pushMessage.target.type)) {
			pushMessage.commentId = pushMsg.get("comment_id");
			pushMessage.replyId = pushMsg.get("reply_id");
		} else if ("normal".equalsIgnoreCase(pushMessage.target.type)) {
			pushMessage.fromId = pushMsg.get("from_id");
			pushMessage.contentPosition = pushMsg.get("content_position");
		}

		return pushMessage;
	}

	public static PushMessage fromBundle(Bundle pushData, String notification_source) {
		PushMessage pushMessage = null;
		if (pushData != null) {
			// Only Umeng-sourced bundles whose push flag is non-empty and not "0" are parsed; for
			// example, push "1" passes, while push "0" or any other source returns null.
			boolean isUmeng = TextUtils.equals(notification_source, "umeng");
			String isPush = pushData.getString("push");
			boolean pass = false;
			if (isUmeng) {
				if (!TextUtils.isEmpty(isPush) && !isPush.equals("0")) {
					pass = true;
				}
			}
			if (pass) {
				pushMessage = new PushMessage();
				pushMessage.type = pushData.getString("rType");
				pushMessage.template = Integer.valueOf(pushData.getString("template"));
				pushMessage.imgUrl = pushData.getString("img_url");
				pushMessage.title = pushData.getString("title");
				pushMessage.id = pushData.getString("docid");
				if (pushData.getString("title_sn") != null) {
					String t = pushData.getString("title_sn");
					pushMessage.titleSn = Integer.valueOf(TextUtils.isEmpty(t) ? "0" : pushData.getString("title_sn"));
				}
				pushMessage.target = CardHolder.fromBundle(pushData);
				// target.id starts as docid; channel and list targets replace it below with their
				// own id keys, spelled channel_id and channelid respectively.
				pushMessage.target.id = pushData.getString("docid");
				if ("normal".equalsIgnoreCase(pushMessage.target.type)) {
					pushMessage.description = pushData.getString("title");
					pushMessage.fromId = pushData.getString("from_id");
					pushMessage.contentPosition = pushData.getString("content_position");
				} else if ("channel".equalsIgnoreCase(pushMessage.target.type)) {
					pushMessage.channelName = pushData.getString("channel_name");
					pushMessage.description = pushData.getString("channel_name");
					pushMessage.id = pushData.getString("channel_id");
					pushMessage.target.id = pushData.getString("channel_id");
				} else if ("comment_reply".equalsIgnoreCase(pushMessage.target.type)) {
					pushMessage.commentId = pushData.getString("comment_id");
					pushMessage.replyId = pushData.getString("reply_id");
				} else if ("list".equalsIgnoreCase(pushMessage.target.type)) {
					pushMessage.channelName = pushData.getString("channelname");
					pushMessage.description = pushData.getString("channelname");
					pushMessage.id = pushData.getString("channelid");
					pushMessage.target.id = pushData.getString("channelid");
				}
				// A message with no usable target id is discarded, so callers get null; for
				// example, a channel push with an empty channel_id.
				if (TextUtils.isEmpty(pushMessage.target.id)) {
					pushMessage = null;
				}
			}
		}
		return pushMessage;
	}

	@Override
	public String toString() {
		// Without a target the result is an empty string; with one it is a JSON string, or null if
		// building it fails.
		String ret = "";
		if (target == null) {
			ret = "";
		} else {
			JSONObject json = new JSONObject();
			ret = null;
			try {
				// JSONObject.put with a null value removes the key, so unset string fields are
				// left out of the output.
				json.put("rid", id);
				json.put("channel_name", channelName);
				json.put("from_id", fromId);
				json.put("comment_id", commentId);
				json.put("reply_id", replyId);
				json.put("rtype", type);
				json.put("rstype", target.type);
				json.put("title", title);
				json.put("desc", description);
				json.put("template", template);
				ret = NBSJSONObjectInstrumentation.toString(json);
			} catch (Exception e) {
			}
			return ret;
		}
		return ret;
	}
}
