package unnamed;

import org.json.JSONObject;

/**
 * Someone liked the user's comment or answer (message types 2 and 8); text is what that
 * person wrote with it, when part of a thread.
 */
public class FavoriteMessage extends CommentMessage {
    public String text;

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        if (json != null) {
            text = json.optString("text");
        }
    }
}
