/*
 * Sets the user's nickname through user/set-nickname and ignores the reply body.
 */
package unnamed;

import java.net.URLEncoder;

import org.json.JSONObject;

public class SetNicknameRequest extends ApiTask {
	
	public SetNicknameRequest(TaskListener listener) {
		super(listener);
		request = new ApiRequest("user/set-nickname");
		name = "set-nickname";
	}
	
	public void setNickname(String nickname) {
		// The nickname is URL-encoded with the platform default charset before it is added.
		String encodeNickname = URLEncoder.encode(nickname);
		this.request.putParam("nickname", encodeNickname);
	}

	@Override
	protected void handleJson(JSONObject json) { 
	}
}
