/*
 * Fetches a captcha from user/get-captcha. Callers add any parameters before running it, then read
 * the image URL once the reply JSON has been parsed.
 */
package unnamed;

import org.json.JSONObject;

public class CaptchaRequest extends ApiTask {
	
	private String imageUrl = null;
	private String status = null;
	private int code = 0;
	
	public CaptchaRequest(TaskListener listener) {
		super(listener);
		request = new ApiRequest("user/get-captcha");
		name = "get-captcha";
	}
	
	public void addParam(String key, String value) {
		this.request.putParam(key, value);
	}

	@Override
	protected void handleJson(JSONObject json) {
		try {
			this.imageUrl = json.optString("image");
			this.status = json.optString("status");
			this.code = json.optInt("code");
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Null until a reply is handled; a reply without "image" gives an empty string, because
	 * optString defaults to that.
	 */
	public String getImageUrl() {
		return this.imageUrl;
	}
}
