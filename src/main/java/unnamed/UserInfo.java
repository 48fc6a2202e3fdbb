/*
 * Holds a user's profile fields parsed from server JSON. fromJson returns the shared EMPTY_USER
 * for null input and a new instance otherwise.
 */
package unnamed;

import org.json.JSONObject;

public class UserInfo
{
	public static UserInfo           EMPTY_USER      = new UserInfo();
	/**
	 * Stays -1 only on EMPTY_USER; a parsed object lacking "userid" gets 0 from optLong.
	 */
	public long                          userId          = -1;
	public String                        username;
	public String                        nickname;
	public String                        profileUrl;
	public String                        intro;
	public String                        utk;
	public int                           followingCount  = 0;
	public int                           followerCount   = 0;

    private UserInfo() {

    }

	public static UserInfo fromJson(JSONObject json)
	{
		UserInfo userInfo;
		if (json == null)
		{
			// The same instance is returned for every null input, so a change to its fields is
			// seen everywhere it is held.
			userInfo = EMPTY_USER;
		}
		else
		{
			userInfo = new UserInfo();
			userInfo.userId = json.optLong("userid");
			userInfo.username = json.optString("username");
			userInfo.nickname = json.optString("nickname");
			userInfo.profileUrl = json.optString("profile_url");
			userInfo.intro = json.optString("intro");
			userInfo.utk = json.optString("utk");
			userInfo.followingCount = json.optInt("following_count", 0);
			userInfo.followerCount = json.optInt("follower_count", 0);
		}
		return userInfo;
	}
}
