/*
 * Fetches click URLs for one advertorial document: setDocId adds the docid parameter, and
 * handleJson fills clickUrls from the response's click_urls field.
 */
package unnamed;

import org.json.JSONObject;

public class AdvertorialInfoRequest extends ApiTask {
	String[] clickUrls;

	String docId;
	
	public AdvertorialInfoRequest(TaskListener listener){
		super(listener);
		request = new ApiRequest("ads/get-advertorial-info");
		name = "get-advertorial-info";
	}

	public String[] getClickUrls() {
		return clickUrls;
	}

	public void setDocId(String docId) {
		this.docId = docId;
		request.putParam("docid", this.docId);
	}

	@Override
	protected void handleJson(JSONObject json) {
		if (json != null) {
			clickUrls = AdItem.parseUrls(json, "click_urls", true);
        }
	}
}
