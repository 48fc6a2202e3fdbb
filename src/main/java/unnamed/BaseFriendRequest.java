/*
 * Base class for the friend API requests. Each instance targets the "user/friend" endpoint with
 * task name "get-friend". Each identity setter writes its params and stores the value, then calls
 * the subclass hook toJson; in every subclass shown here, that hook adds the "op" param. The
 * stored token, username and nickname are kept only so that isCurrentUser can compare them with
 * the cached account.
 */
package unnamed;

import android.text.TextUtils;

public abstract class BaseFriendRequest extends ApiTask {

    private String username;
    private String nickname;
    private String token;
    private String uid;


    public BaseFriendRequest(TaskListener listener) {
        super(listener);

        this.request = new ApiRequest("user/friend");
        this.name = "get-friend";
    }

    public void updateUsername(String username, String uid) {
        request.putParam("uid", uid);
        request.putParam("username", username);
        this.username = username;
        this.uid = uid;

        toJson();
    }

    public void updateNickname(String nickname, String uid) {
        request.putParam("uid", uid);
        request.putParam("nickname", nickname);
        this.nickname = nickname;
        this.uid = uid;

        toJson();
    }

    // Identifies the user by the utk token.
    public void startsWithDigit(String utk) {
        request.putParam("utk", utk);
        this.token = utk;

        toJson();
    }

    /**
     * Called after every identity setter, so a subclass's op param is always present once an
     * identity is set.
     */
    protected abstract void toJson();


    /**
     * Checks token first, then username, then nickname, and skips any that is null or empty.
     * Without a cached account the result is false.
     */
    public boolean isCurrentUser() {
        final Account2 user = GlobalDataCache.getInstance().getAccount();
        if (user != null) {
            if (!TextUtils.isEmpty(token) && token.equals(user.utk)) {
                return true;
            }
            if (!TextUtils.isEmpty(username) && username.equals(user.username)) {
                return true;
            }
            if (!TextUtils.isEmpty(nickname) && nickname.equals(user.nickname)) {
                return true;
            }
        }
        return false;
    }

}
