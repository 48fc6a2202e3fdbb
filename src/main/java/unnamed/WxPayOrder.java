/*
 * GET request task for a WeChat pre-pay order. The constructor keeps the base URL and
 * setOrderParams rebuilds the full query URL from it. After the response, handleJson copies the
 * signed pay fields from its data object into the getters that WxPayCallback reads.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 获取微信支付的请求链接
 */
public class WxPayOrder extends ApiTask {
    private String url;

    public WxPayOrder(String url, TaskListener callback) {
        super(callback);
        // setFullUrl replaces the empty path with the given URL, which is also kept as the base
        // for setOrderParams.
        request = new ApiRequest("");
        request.setFullUrl(url);
        this.url = url;
        this.name = "wx-pre-pay";
        request.setMethod("GET");
    }

    private String appId;
    private String nonceStr;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String sign;
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    // 该方法只能设置请求的参数
    public void setOrderParams(long payUid, long mediaId,
            String docId, String title, int fee, String payName,
            int anonymous, String date) {

        // Starts again from the base URL, so a second call replaces earlier parameters instead of
        // adding to them. Title and pay name are URL encoded.
        StringBuilder builder = new StringBuilder(url);
        builder.append("?pay_uid=").append(payUid);
        builder.append("&media_id=").append(mediaId);
        // docId and date go into the query without encoding.
        builder.append("&doc_id=").append(docId);
        // A null title or payName is appended as the text null by StringBuilder; a title "a b"
        // becomes a+b.
        builder.append("&title=").append(encodeParam(title));
        builder.append("&fee=").append(fee);
        builder.append("&pay_name=").append(encodeParam(payName));
        int app = 1;
        if (AppConfig.debugMode) {
            app = 2;
        }
        builder.append("&app=").append(app);
        builder.append("&is_anonymous=").append(anonymous);
        // Example: pay uid 5, media 7, doc d1, title "a b", fee 100, pay name x, anonymous 1 and
        // release mode give
        // base?pay_uid=5&media_id=7&doc_id=d1&title=a+b&fee=100&pay_name=x&app=1&is_anonymous=1&date=
        // followed by the date value.
        builder.append("&date=").append(date);
        request.setFullUrl(builder.toString());
    }

    static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Every Java platform must support UTF-8, so the catch that returns the raw value is
            // not reached in practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    protected void handleJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // Without a data object the fields keep their earlier values, null before any response; a
        // missing key inside data gives an empty string from optString.
        JSONObject obj = json.optJSONObject("data");
        if (obj != null) {
            appId = obj.optString("appId");
            nonceStr = obj.optString("nonceStr");
            packageValue = obj.optString("package");
            partnerId = obj.optString("partnerId");
            prepayId = obj.optString("prepayId");
            sign = obj.optString("sign");
            timeStamp = obj.optString("timeStamp");
        }
    }

}
