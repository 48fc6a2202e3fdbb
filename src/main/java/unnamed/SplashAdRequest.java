/*
 * Builds a POST request to the get-splash-ads endpoint and parses its JSON reply into splash
 * configs plus ptr, floating, blossom and buoy ad lists. A caller constructs it with a
 * DataCallback and can add app id, splash type, session id and common params. writeRequestBody
 * supplies a gzipped client-info body. handleJson fills the collections that the getters expose;
 * until it runs they return empty defaults. Besides filling the lists, handleJson stores the
 * reported client IP in a static field of AdActionHelper. Through loadLocalFallbackAds it may also
 * top up empty lists from a bundled asset when internal testing is enabled in AppPreferences.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SplashAdRequest extends ApiTask{
    /**
     * Replaced wholesale by handleJson when a splashscreens array is present; otherwise the
     * previous array, initially empty, is kept.
     */
    private SplashConfig[] splashAds = new SplashConfig[0];
    /**
     * Appended to and never cleared here, so a second handleJson on the same instance accumulates
     * entries.
     */
    private ArrayList<AdInfo> ptrAds = new ArrayList<AdInfo>();
    private List<AdItem> floatingAds = new ArrayList<>();
    private List<BlossomAd> blossomAds = new ArrayList<>();
    private List<AdItem> buoyAds = new ArrayList<>();

    /**
     * When true, handleJson parses testJson instead of the server response. This happens only
     * after the null check, so a null response still parses nothing.
     */
    boolean useTestJson = false;

    /**
     * Sample payload with one ptrs entry, one splashscreens entry and a client_ip field. It has no
     * floatingads, blossoms or buoys keys.
     */
    String testJson = "{\n" +
            "    \"status\": \"success\",\n" +
            "    \"code\": 0,\n" +
            "    \"ptrs\": [\n" +
            "        {\n" +
            "            \"adsfrom\": \"lingxi\",\n" +
            "            \"aid\": 1556799,\n" +
            "            \"image_urls\": [\n" +
            "                \"http://img.example/get-ads-image/image1\",\n" +
            "                \"http://img.example/get-ads-image/image2\"\n" +
            "            ],\n" +
            "            \"start_time\": \"2015-11-26 00:00:00\",\n" +
            "            \"end_time\": \"2016-07-31 00:00:00\",\n" +
            "            \"showTime\": 3000,\n" +
            "            \"tid\": \"\",\n" +
            "            \"eid\": \"\",\n" +
            "            \"fromId\": [\n" +
            "                \"promotion\",\n" +
            "                \"u7058\",\n" +
            "                \"u10301\",\n" +
            "                \"u636\"\n" +
            "            ],\n" +
            "            \"viewMonitorUrls\": [\n" +
            "                \"http://v.admaster.com.cn/i/a59589,b777982,c3149,i0,m202,h\",\n" +
            "                \"http://fw4.me/i/a59589,b777982,c3149,i0,m202,h\",\n" +
            "                \"http://fw4.me/i/a63198,b958105,c3149,i0,0a0,0d__AndroidID__,0c__IMEI__,f__IP__,t__TS__,r__TERM__,0u__UserAgent__\",\n" +
            "                \"http://g.cn.miaozhen.com/x/k=2014299&p=6xnAt&dx=0&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&nd=__DRA__&np=__POS__&nn=__APP__&o=\"\n" +
            "            ],\n" +
            "            \"ex\": \"t0IiovztzZT0pFnJ3I0FiTqfag2aYakB3AJU2HzwxaBl3NaF-vJ09IxkmpT4tfAoTOXKnM0LHAzBfWIxGJOMEsj3oBnfjxYWfjBYySRvRYH2pl_YqICjV9643agQUvCsfYWCFd4VrNq8HGoaymm5KOYwk4KrdkxT\",\n" +
            "            \"adType\": 2,\n" +
            "            \"template\": 18\n" +
            "        }\n" +
            "        \n" +
            "    ],\n" +
            "    \"splashscreens\":[\n" +
            "    {\n" +
            "            \"adsfrom\": \"lingxi\",\n" +
            "            \"aid\": 7646756,\n" +
            "            \"img_url\": \"http://static.example/s/ad/splash_iaAAktrpgBbamXFYa_1080x1920.jpg\",\n" +
            "            \"click_url\": \"http://test.example/2015/audio/A8L/index.php\",\n" +
            "            \"start_time\": \"2015-11-26 00:00:00\",\n" +
            "            \"end_time\": \"2016-01-31 00:00:00\",\n" +
            "            \"duration\": 5000,\n" +
            "            \"tid\": \"\",\n" +
            "            \"eid\": \"\",\n" +
            "            \"ex\": \"t0IiovztzZT0pFnJ3I0FiTqfag2aYakB3AJU2HzwxaBl3NaF-vJ09IxkmpT4tfAoTOXKnM0LHAzBfWIxGJOMEsj3oBnfjxYWfjBYySRvRYH2pl_YqICjV9643agQUvCsfYWCFd4VrNq8HGoaymm5KOYwk4KrdkxT\",\n" +
            "            \"displayProbability\": 1,\n" +
            "            \"viewMonitorUrls\": [\n" +
            "                \"http://v.admaster.com.cn/i/a59589,b777982,c3149,i0,m202,h\",\n" +
            "                \"http://fw4.me/i/a59589,b777982,c3149,i0,m202,h\",\n" +
            "                \"http://fw4.me/i/a63198,b958105,c3149,i0,0a0,0d__AndroidID__,0c__IMEI__,f__IP__,t__TS__,r__TERM__,0u__UserAgent__\",\n" +
            "                \"http://g.cn.miaozhen.com/x/k=2014299&p=6xnAt&dx=0&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&nd=__DRA__&np=__POS__&nn=__APP__&o=\"\n" +
            "            ],\n" +
            "            \"clickMonitorUrls\": [\n" +
            "                \"http://c.admaster.com.cn/c/a59589,b777982,c3149,i0,m101,h\",\n" +
            "                \"http://fw4.me/c/a59589,b777982,c3149,i0,m101,h\",\n" +
            "                \"http://fw4.me/c/a63198,b958105,c3149,i0,0a0,0d__AndroidID__,0c__IMEI__,f__IP__,t__TS__,r__TERM__,0u__UserAgent__\",\n" +
            "                \"http://c.admaster.com.cn/c/a61050,b843391,c3149,i0,m101,h,0a__OS__,0c__IMEI__,0d__AndroidID__,n__MAC__,o__OUID__,z__IDFA__,f__IP__,t__TS__,r__TERM__,l__LBS__\",\n" +
            "                \"http://e.cn.miaozhen.com/r/k=2014299&p=6xnAt&ro=sm&dx=0&rt=2&ns=__IP__&ni=__IESID__&v=__LOC__&nd=__DRA__&np=__POS__&nn=__APP__&o=http://landing.example/act/campaign/?utm_source=app&utm_medium=APP\"\n" +
            "            ],\n" +
            "            \"type\": 0,\n" +
            "            \"adType\": 2,\n" +
            "            \"play_sound\": 1,\n" +
            "            \"template\": 6\n" +
            "        }\n" +
            "    ],\n" +
            "    \"client_ip\": \"203.0.113.1\"\n" +
            "}";

    /**
     * Caching and the ad-version flag are switched on in the request. name and usePost are fields
     * inherited from ApiTask.
     */
    public SplashAdRequest(DataCallback callback) {
        super(callback);
        request = new ApiRequest("ads/get-splash-ads");
        request.setMethod("POST");
        request.setCacheEnabled(true);
        request.setAdVersionEnabled(true);
        usePost = true;
        name = "get-splash-ads";
    }

    public void setAppId(String appId){
        request.putParam("appid", appId);
        // The explicit appid param and skipAppId are always set together.
        request.skipAppId = true;
    }

    public void setSplashType(int type){
        // Each setter adds one request parameter. Call them before the request is sent.
        request.putParam("splash_type", type);
    }

    public void setSessionId(int sessionId){
        request.putParam("session_id", sessionId);
    }

    @Override
    protected void handleJson(JSONObject json) {
        // A null response leaves every collection as it was and skips the local fallback too.
        if (json == null)
            return;

        try {
            if (useTestJson) {
                json = NBSJSONObjectInstrumentation.init(testJson);
            }

            JSONArray arr = json.optJSONArray("splashscreens");
            if(arr != null) {
                int len = arr.length();
                ArrayList<SplashConfig> ads = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    // Null results are dropped. Type 3 or template 76 entries are dropped below
                    // API 19. Example: three entries where one parses to null and one has type 3
                    // on API 18 leave an array of length 1.
                    SplashConfig ad = SplashConfig.fromJson(arr.getJSONObject(i));
                    boolean valid = true;
                    if(ad != null) {
                        // Ads of type 3 or template 76 need API 19 or higher
                        if((ad.getType() == 3 || ad.getTemplate() == 76) && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                            valid = false;
                        if(valid)
                            ads.add(ad);
                    }
                }
                // Copied into a fixed array sized to the survivors, so the getter never returns
                // nulls from filtering.
                splashAds = new SplashConfig[ads.size()];
                for (int i = 0; i < ads.size(); i++) {
                    splashAds[i] = ads.get(i);
                }
            }

            // optString gives an empty string when the key is absent, so a missing or empty value
            // keeps whatever IP was stored before.
            String clientIp = json.optString("client_ip");
            if (!TextUtils.isEmpty(clientIp)) {
                AdActionHelper.clientIp = clientIp;
            }
            // Each of the ptr, floating and blossom sections is parsed only when its AdConfig flag
            // is on. A disabled type keeps its list unchanged, which leaves it empty on a fresh
            // instance.
            if(AdConfig.getInstance().isPtrEnabled()) {
                arr = json.optJSONArray("ptrs");
                if (arr != null && arr.length() > 0) {
                    int len = arr.length();
                    for (int i = 0; i < len; i++) {
                        AdInfo ad = AdInfo.fromJson(arr.getJSONObject(i));
                        if(ad != null)
                            ptrAds.add(ad);
                    }
                }
            }

            if(AdConfig.getInstance().isFloatingEnabled()) {
                arr = json.optJSONArray("floatingads");

                // Cleared before parsing, unlike ptrAds and buoyAds. A response with an empty or
                // absent array therefore empties the list.
                floatingAds.clear();
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        // Each element is cast to JSONObject and passed to AdItem.fromJson without
                        // filtering nulls.
                        JSONObject ad = (JSONObject) arr.get(i);
                        floatingAds.add(AdItem.fromJson(ad));
                    }
                }
            }

            if (AdConfig.getInstance().isBlossomEnabled()) {
                arr = json.optJSONArray("blossoms");
                blossomAds.clear();
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject ad = (JSONObject) arr.get(i);
                        blossomAds.add(BlossomAd.fromJson(ad));
                    }
                }
            }

            // Buoys have no AdConfig gate. optJSONObject gives null for a non-object element, and
            // that null is passed to fromJson as is.
            arr = json.optJSONArray("buoys");
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject adInfo = arr.optJSONObject(i);
                    buoyAds.add(AdItem.fromJson(adInfo));
                }
            }

            // Reached only if no JSONException was thrown above, so a parse error part-way skips
            // the fallback.
            loadLocalFallbackAds();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // In internal test mode, fills the lists the server left empty from a bundled asset
    private void loadLocalFallbackAds(){
        JSONObject json;
        try {
            // The asset is opened and parsed before the test-mode check, so a missing or bad asset
            // ends the method through the catch even when test mode is off.
            InputStream is = getContext().getAssets().open("splash_ad_in_navibar.txt");
            json = StreamJsonUtil.readJsonObject(is);
            // The fallback ignores the AdConfig flags, so a type disabled there can still be
            // filled from the asset here.
            if(AppPreferences.getInstance().isUseAddInternalTest()) {
                JSONArray arr;
                // Each type is filled only if the server left it empty, so server data always wins
                // over the asset.
                if ((ptrAds == null || ptrAds.size() <= 0)) {
                    arr = json.optJSONArray("ptrs");
                    if (arr != null && arr.length() > 0) {
                        int len = arr.length();
                        for (int i = 0; i < len; i++) {
                            AdInfo ad = AdInfo.fromJson(arr.getJSONObject(i));
                            if (ad != null)
                                ptrAds.add(ad);
                        }
                    }
                }

                if (blossomAds == null || blossomAds.size() <= 0) {
                    arr = json.optJSONArray("blossoms");
                    blossomAds.clear();
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject ad = (JSONObject) arr.get(i);
                            blossomAds.add(BlossomAd.fromJson(ad));
                        }
                    }
                }

                if (buoyAds == null || buoyAds.size() <= 0){
                    arr = json.optJSONArray("buoys");
                    // Unlike the other sections, there is no null check on arr. An asset without a
                    // buoys array ends the fallback through the catch, before floatingads is
                    // handled.
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject adInfo = arr.optJSONObject(i);
                        buoyAds.add(AdItem.fromJson(adInfo));
                    }
                }

                if(floatingAds == null || floatingAds.size() <= 0){
                    arr = json.optJSONArray("floatingads");
                    floatingAds.clear();
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject ad = (JSONObject) arr.get(i);
                            floatingAds.add(AdItem.fromJson(ad));
                        }
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the internal array itself, so callers share it with this instance.
     */
    public SplashConfig[] getSplashAds() {
        return splashAds;
    }

    public ArrayList<AdInfo> getPtrAds(){
        return ptrAds;
    }

    public List<AdItem> getFloatingAds(){
        return floatingAds;
    }

    public List<AdItem> getBuoyAds() {
        return buoyAds;
    }

    /**
     * Width and height come from ScreenUtils. A fresh random requestId is generated on every call.
     */
    public void addCommonParams(){
        request.putParam("width", ScreenUtils.getScreenWidth());
        request.putParam("height", ScreenUtils.getScreenHeight());
        request.putParam("requestId",UUID.randomUUID().toString());
    }

    @Override
    protected int writeRequestBody(OutputStream out) {
        // The body is the client-info string from AdvertisementManager's config, encoded with the
        // platform default charset, then gzipped. The request params are not part of it.
        return writeGzip(out, AdvertisementManager.getInstance().getConfig().getClientInfo().getBytes());
    }

    /**
     * Like the other getters, this returns the live internal list, not a copy.
     */
    public List<BlossomAd> getBlossomAds(){
        return blossomAds;
    }
}
