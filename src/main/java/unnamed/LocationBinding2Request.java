/*
 * Sends the device's location to user/binding-location2 as a gzipped POST form body, with retry
 * allowed. Three setters each build one ready-made "key=value" piece (wifi, shuwei and location),
 * and buildBody joins them with "&" when the body is written. The location piece can also carry
 * geo data, a location-authorized flag and a JSON snapshot of the serving and neighbouring cells.
 * The server's reply is ignored.
 */
package unnamed;

import android.telephony.NeighboringCellInfo;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class LocationBinding2Request extends ApiTask {

	String wifiData;
	String shuweiData;
	String locationData;
	String requestBody;

	public LocationBinding2Request(TaskListener listener) {
		super(listener);
		name = "binding-location2";
		request = new ApiRequest("user/binding-location2");
		request.setMethod("POST");
		request.setCacheEnabled(true);
		setUsePost(true);
		allowRetry = true;
	}

	public void setWifiData(String mac, String name) {
		try {
			StringBuilder sb = new StringBuilder();
			JSONObject wifiData = new JSONObject();
			wifiData.put("BSSID", mac);
			wifiData.put("SSID", name);
			// The JSON is appended without URL encoding: mac a and name b give
			// wifi_data={"BSSID":"a","SSID":"b"}. On JSONException, wifiData keeps its previous
			// value.
			sb.append("wifi_data=").append(NBSJSONObjectInstrumentation.toString(wifiData));
			this.wifiData = sb.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setShuweiData(String str) {
		StringBuilder sb = new StringBuilder();
		sb.append("shuwei_data=").append(str);
		this.shuweiData = sb.toString();
	}

	public void setLocation(double ll, double gg, String geo_data) {
		StringBuilder entity = new StringBuilder();
		// String.valueOf writes the doubles as they are, so 31.5 gives latitude=31.5. geo_data is
		// appended unencoded, and only when it is non-empty.
		entity.append("latitude=").append(String.valueOf(ll));
		entity.append("&longitude=").append(String.valueOf(gg));
		if (!TextUtils.isEmpty(geo_data)) {
			entity.append("&geo_data=").append(geo_data);
		}
		if (HipuApplication.getInstance().authorizeLocation()) {
			entity.append("&locauthstatus=1");
		}
		String cellInfoStr = getCellInfo();
		if (!TextUtils.isEmpty(cellInfoStr)) {
			entity.append("&cell_info=").append(cellInfoStr);
		}
		this.locationData = entity.toString();
	}

	/**
	 * Returns the cell snapshot as JSON, or null when CellInfoUtil throws a RuntimeException,
	 * returns nothing, or any JSON step fails. Neighbours are listed only when present, and null
	 * entries are skipped.
	 */
	private String getCellInfo() {

		// get cellInfo
		CellInfoUtil.CellInfo cellInfo = null;
		try {
			cellInfo = CellInfoUtil.getCellInfo(getContext());
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		}
		if (null != cellInfo) {
			try {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("mcc", cellInfo.getMcc());
				jsonObj.put("mnc", cellInfo.getMnc());
				jsonObj.put("lac", cellInfo.getLac());
				jsonObj.put("cid", cellInfo.getCid());
				jsonObj.put("sid", cellInfo.getSid());

				List<NeighboringCellInfo> nbrList = cellInfo.getNeighbors();
				if (nbrList != null && nbrList.size() > 0) {
					JSONArray arr = new JSONArray();
					for (NeighboringCellInfo e : nbrList) {
						if (e != null) {
							JSONObject eObj = new JSONObject();
							eObj.put("lac", e.getLac());
							eObj.put("cid", e.getCid());
							eObj.put("rssi", e.getRssi());
							arr.put(eObj);
						}
					}
					jsonObj.put("neighbors", arr);
				}
				return NBSJSONObjectInstrumentation.toString(jsonObj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected int writeRequestBody(OutputStream out) throws WorkflowException {
		requestBody = this.buildBody();
		return writeGzip(out, this.requestBody.getBytes());
	}

	@Override
	protected void handleJson(JSONObject json) {
	}

	/**
	 * Each setter must have run first, because an unset piece is appended as the text null. The
	 * order is fixed as wifi_data=...&shuwei_data=...&latitude=....
	 */
	private String buildBody() {
		StringBuilder sb = new StringBuilder();
		sb.append(wifiData);
		sb.append("&").append(shuweiData);
		sb.append("&").append(locationData);
		return sb.toString();
	}
}
