package unnamed;

import org.json.JSONObject;

/**
 * One entry of the message center: who it is from, what it says and which document it concerns.
 * The message list picks the subclass by the entry's type and lets it read its own fields after
 * these.
 */
public class MessageItem {
    public String id;
    public int type = -1;
    public String docId;
    public String content;
    public String userId;
    public String utk;
    public String nickname;
    public String profileImage;
    /** The sender's name and avatar as the rows show them, and the date the message was sent. */
    public String senderName;
    public String imageUrl;
    public String timestamp;

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optString("id");
        type = json.optInt("type", type);
        docId = json.optString("docid");
        content = json.optString("content");
        userId = json.optString("userid");
        utk = json.optString("utk");
        nickname = json.optString("nickname");
        profileImage = json.optString("profile");
        senderName = nickname;
        imageUrl = profileImage;
        timestamp = json.optString("date");
    }

    public int getType() {
        return type;
    }
}
