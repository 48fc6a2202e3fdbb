/*
 * Sends the device's location to user/binding-location as a gzipped POST form body and keeps the
 * reply JSON so toJson can return it. Wifi, shuwei and location setters each build one "key=value"
 * piece, and buildBody joins them with "&" in that order when the body is written. The shuwei
 * piece can be built from a wifi scan list. The location piece adds geo data, a
 * location-authorized flag and a cell snapshot when these are available.
 */
package unnamed;

import android.net.wifi.ScanResult;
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
public class LocationBindingRequest extends ApiTask implements
        UserApi.JsonResponse {

    String wifiData;
    String shuweiData;
    String locationData;
    String requestBody;
    String extraData = null;
    /**
     * Set by handleJson; it stays null until a reply is handled.
     */
    private JSONObject responseJson = null;

    public LocationBindingRequest(TaskListener listener) {
        super(listener);
        name = "binding-location";
        request = new ApiRequest("user/binding-location");
        request.setMethod("POST");
        request.setCacheEnabled(true);
        setUsePost(true);
    }

    /**
     * The coordinates arrive as float, so only float precision (about seven significant digits)
     * reaches String.valueOf.
     */
    public void setLocation(float ll, float gg, String geo_data) {
        StringBuilder entity = new StringBuilder();
        entity.append("latitude=").append(String.valueOf(ll));
        entity.append("&longitude=").append(String.valueOf(gg));


        if (!TextUtils.isEmpty(geo_data)) {
            entity.append("&geo_data=").append(geo_data);
        }

        // locauthstatus=1 is added only when the app reports location authorization; otherwise the
        // key is left out entirely.
        if (HipuApplication.getInstance().authorizeLocation()) {
            entity.append("&locauthstatus=1");
        }

        String cellInfoStr = getCellInfo();
        if (!TextUtils.isEmpty(cellInfoStr)) {
            entity.append("&cell_info=").append(cellInfoStr);
        }

        this.locationData = entity.toString();
    }


    public void setWifiData(String mac, String name) {
        try {
            StringBuilder sb = new StringBuilder();
            JSONObject wifiData = new JSONObject();
            wifiData.put("BSSID", mac);
            wifiData.put("SSID", name);
            // No URL encoding is applied: mac a and name b give
            // wifi_data={"BSSID":"a","SSID":"b"}. On JSONException, the previous value is kept.
            sb.append("wifi_data=").append(NBSJSONObjectInstrumentation.toString(wifiData));
            this.wifiData = sb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The wifi networks around, as a JSON list of their BSSID, SSID and signal level. */
    public void setShuweiData(List<ScanResult> scanResults) {
        // A null list gives "[]". An entry whose put fails is skipped and the rest are still
        // added, so two results give [{"BSSID":..,"SSID":..,"level":..},{...}].
        JSONArray arr = new JSONArray();
        if (scanResults != null) {
            for (ScanResult result : scanResults) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("BSSID", result.BSSID);
                    obj.put("SSID", result.SSID);
                    obj.put("level", result.level);
                    arr.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The array goes through the string overload, which adds the shuwei_data= prefix.
        setShuweiData(arr.toString());
    }

    public void setShuweiData(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("shuwei_data=").append(str);
        this.shuweiData = sb.toString();
    }

    /**
     * Returns null when CellInfoUtil throws a RuntimeException, returns nothing, or a JSON step
     * fails. Null neighbours are skipped, and "neighbors" is present only when the list is
     * non-empty.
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
        // All three setters must have run, because an unset piece is appended as the text null.
        requestBody = this.buildBody();
        return writeGzip(out, this.requestBody.getBytes());
    }

    @Override
    protected void handleJson(JSONObject json) {
        // The reply is only stored here; callers read it through toJson after the task ends.
        responseJson = json;
    }


    @Override
    public JSONObject toJson() {
        return responseJson;
    }

    private String buildBody() {
        StringBuilder sb = new StringBuilder();
        sb.append(wifiData);
        sb.append("&").append(shuweiData);
        sb.append("&").append(locationData);
        return sb.toString();
    }
}
