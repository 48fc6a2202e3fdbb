/*
 * Requests recommended ads for a document in one POST, with docid, wemediaid, position, from_id
 * and btype as request parameters and a gzipped client-info body. setPositions must run before the
 * response arrives, since handleJson looks in the response's "ads" object only under those
 * positions and keeps their order. Parsed ads are listed in ads and indexed by position for getAd,
 * which returns null for a position without an ad.
 */
package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RecommendAdsRequest extends ApiTask {
	private HashMap<Integer, AdItem> adsByPosition=  new HashMap<Integer, AdItem>();
	private ArrayList<Integer> positions = new ArrayList<Integer>();
	ArrayList<AdItem> ads=null;
	String docId = "";
	boolean flag2 = true;
	
	public RecommendAdsRequest(TaskListener listener){
		super(listener);
		request = new ApiRequest("contents/recommend-ads-list");
		request.setMethod("POST");
		request.setCacheEnabled(true);
		request.setAdVersionEnabled(true);
		this.usePost = true;
		name = "recommend-ads-list";
	}
	
    public void setDocId(String docId) {
        this.docId = docId;
        request.putParam("docid", this.docId);
    }
    
    public void setWemediaId(String wemediaId) {
        request.putParam("wemediaid", wemediaId);
    }
    
	/**
	 * Encodes positions as a bracketed list, e.g. [3, 7] becomes "[3,7]" and [5] becomes "[5]"; an
	 * empty list sends an empty string.
	 */
	public void setPositions(ArrayList<Integer> positions) {
		this.positions = positions;
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < positions.size(); i++){
			if(i == 0){
				sb.append("[");
			}
			sb.append(positions.get(i)).append(",");
			if(i == positions.size()-1){
				sb.deleteCharAt(sb.length()-1).append("]");
			}
		}
		request.putParam("position", sb.toString());
	}
	
	//流量主从哪个位置请求广告
	public void setFromId(String fromId) {
		if(!TextUtils.isEmpty(fromId)){
			request.putParam("from_id", fromId);
		}
	}
	
	public void setBusinessType(boolean isAppStore) {
		request.putParam("btype", isAppStore?1:0);
	}

	public void setFlag2(boolean needFlag) {
		this.flag2 = needFlag;
	}

	/**
	 * Each parsed ad is tagged with the current docId, and positions the server omits are skipped;
	 * if the response has no "ads" object, ads becomes an empty list.
	 */
	@Override
	protected void handleJson(JSONObject json) {
	    if (json != null) {
		JSONObject adsObj = json.optJSONObject("ads");
		ads = new ArrayList<AdItem>();
		if (adsObj != null) {
			for(int i=0; i < positions.size(); i++){
				JSONObject adJson = adsObj.optJSONObject(String.valueOf(positions.get(i)));
				if(adJson != null){
					AdItem adItem = AdItem.parse(adJson);
					adItem.docId = this.docId;
		            ads.add(adItem);
		            adsByPosition.put(positions.get(i), adItem);
		        }
			}
		}
	    }
	}

	/**
	 * The body comes from the ad config's buildClientInfo, with flag2 passed through; it is true
	 * unless setFlag2 changed it.
	 */
	@Override
	protected int writeRequestBody(OutputStream os) {
		String rBody = AdvertisementManager.getInstance().getConfig().buildClientInfo(flag2);
		return writeGzip(os, rBody.getBytes());
	}

    public AdItem getAd(int pos) {
        return adsByPosition.get(pos);
    }
}
