/*
 * Holds a user's profile fields parsed from JSON, compared by utk or userId together with
 * relation. A new instance starts with empty strings and relation -1, and missing JSON keys become
 * empty strings through optString.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo2 implements Serializable, Cloneable {
    /**
     * Shared instance returned for null JSON, so every holder gets the same object and a change to
     * its fields is seen by all of them.
     */
    public static UserInfo2 EMPTY = new UserInfo2();
    public String description;
    public String nickname;
    public String profile;
    public String userId;
    public String username;
    public String utk;
    public int relation;

    public UserInfo2() {
        this.username = "";
        this.nickname = "";
        this.profile = "";
        this.userId = "";
        this.utk = "";
        this.description = "";
        this.relation = -1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * defaultRelation is used only when "relation" is absent or not a number; for null JSON it is
     * ignored and EMPTY keeps relation -1.
     */
    public static UserInfo2 fromJson(JSONObject json, int defaultRelation) {
        UserInfo2 info;
        if (json == null) {
            info = EMPTY;
        } else {
            info = new UserInfo2();
            info.userId = json.optString("userid");
            info.username = json.optString("username");
            info.profile = json.optString("profile");
            info.utk = json.optString("utk");
            info.nickname = json.optString("nickname");
            info.description = json.optString("description");
            info.relation = json.optInt("relation", defaultRelation);
        }

        return info;
    }

    // Users match by utk first, then by user id; the relation must match as well.
    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other != null && this.getClass() == other.getClass()) {
            UserInfo2 that = (UserInfo2)other;
            // Both utk values must be non-empty and equal; otherwise userId is compared. Example:
            // utk "a" and "b", userId "7" on both, relation 1 on both gives true through the
            // userId branch.
            if (!TextUtils.isEmpty(this.utk) && !TextUtils.isEmpty(that.utk) && this.utk.equals(that.utk)) {
                if (this.relation != that.relation) {
                    result = false;
                } else {
                    result = true;
                }
            } else if (!TextUtils.isEmpty(this.userId) && !TextUtils.isEmpty(that.userId) && this.userId.equals(that.userId)) {
                if (this.relation != that.relation) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Shallow field copy through Object.clone; the class implements Cloneable so the exception is
     * not thrown, and the catch would otherwise return null.
     */
    public UserInfo2 copy() throws CloneNotSupportedException {
        UserInfo2 copy = null;

        try {
            copy = (UserInfo2)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return copy;
    }
}
