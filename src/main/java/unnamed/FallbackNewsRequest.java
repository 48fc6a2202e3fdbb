/*
 * Sends the fallback news-list request with whatever non-empty parameters callers add through
 * addParam. The response is kept unparsed and returned by toJson, which gives null until a
 * response arrives.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class FallbackNewsRequest extends ApiTask implements UserApi.JsonResponse {

	private JSONObject json = null;
	
	public FallbackNewsRequest(TaskListener listener) {
		super(listener);
		request = new ApiRequest("channel/news-list-for-fallback");
		this.name = "news-list-for-fallback";
	}

	/**
	 * Adds a request parameter when both name and value are non-empty.
	 */
	public void addParam(String name, String val) {
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(val)) {
			request.putParam(name, val);
		}
	}

	@Override
	protected void handleJson(JSONObject json) {
		this.json = json;
	}

	@Override
	public JSONObject toJson() {
		return json;
	}
}
