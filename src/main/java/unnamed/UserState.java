/*
 * Extends a Joke with user state fields: id, numeric state, source and author type, read after
 * Joke.fillFromJson.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class UserState extends Joke implements Serializable {
    public String id;
    public int state;
    public String source;
    public int authorType;

    public static UserState parseUserState(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserState userState = new UserState();
        Joke.fillFromJson(userState, json);
        String id = json.optString("id");
        // Only a non-empty "id" overwrites the field.
        if (!TextUtils.isEmpty(id)) {
            userState.id = id;
        }
        userState.state = json.optInt("state");
        // source comes from the "from" key, and authorType comes from "author", defaulting to 0.
        userState.source = json.optString("from");
        userState.authorType = json.optInt("author");
        return userState;
    }
}
