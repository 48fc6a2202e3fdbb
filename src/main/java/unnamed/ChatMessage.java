/*
 * Holds one chat message parsed from JSON; missing fields are read as 0 or "" through optInt and
 * optString, and equality depends only on msgId.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ChatMessage implements Serializable{
	
	public int type;
	public String date;
	public String userId;
	public String profileUrl;
	public String nickname;
	public String image;
	public String text;
	public String msgId;

	/**
	 * A null object gives null; otherwise every field gets its JSON value or the opt default.
	 */
	public static ChatMessage fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		ChatMessage msg = new ChatMessage();
		msg.type = jsonObject.optInt("type");
		msg.date = jsonObject.optString("date");
		msg.userId = jsonObject.optString("userid");
		msg.profileUrl = jsonObject.optString("profile");
		msg.nickname = jsonObject.optString("nickname");
		msg.image = jsonObject.optString("image");
		msg.text = jsonObject.optString("text");
		msg.msgId = jsonObject.optString("msgid");
		return msg;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}		
		if(!(o instanceof ChatMessage)){
			return false;
		}
		// Two messages whose msgId is null count as equal, since TextUtils.equals treats two nulls
		// as equal.
		return TextUtils.equals(((ChatMessage)o).msgId, this.msgId);
	}
	
	/**
	 * Type 1 counts as both received and sent, type 0 only as received and type 3 only as sent.
	 */
	public boolean isReceived(){
		return type == 0 || type == 1;
	}
	
	public boolean isSent(){
		return type == 1 || type == 3;
	}
	
}
