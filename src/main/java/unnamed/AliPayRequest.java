/*
 * Prepares a payment order by sending a GET to a URL the caller gives and keeping the signed order
 * fields from the response. The constructor points the request at that URL. buildPayUrl rebuilds
 * the full URL from the same stored base plus the order's query parameters, so calling it again
 * replaces the query string rather than adding to it. When the response arrives, handleJson copies
 * the fields under "data", and the getters and toJson read them back; all of them are null until
 * then.
 */
package unnamed;

import org.json.JSONObject;

public class AliPayRequest extends ApiTask {
    private String partner;
    private String inputCharset;
    private String service;
    private String sign;
    private String signType;
    private String notifyUrl;
    private String outTradeNo;
    private String subject;
    private String paymentType;
    private String sellerId;
    private String totalFee;
    private String body;
    private String itBPay;
    private String rnCheck;
    private String baseUrl;

    public AliPayRequest(String url, TaskListener dispatcher) {
        super(dispatcher);
        // The path is empty because the full URL set next replaces it; baseUrl keeps the bare URL
        // so later query strings start from it.
        request = new ApiRequest("");
        request.setFullUrl(url);
        baseUrl = url;

        name = "ali-pre-pay";
        request.setMethod("GET");
    }

    /**
     * Returns the signature string from the response, not JSON text: null before a response, and
     * empty when "data" had no "sign".
     */
    public String toJson() {
        return sign;
    }

    public String getPartner() {
        return partner;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSubject() {
        return subject;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    @Override
    protected void handleJson(JSONObject response) {
        if (response != null) {
            // Without a "data" object every field keeps its previous value; keys missing from a
            // present "data" become empty strings through optString.
            final JSONObject result = response.optJSONObject("data");
            if (result != null) {
                service = result.optString("service");
                partner = result.optString("partner");
                inputCharset = result.optString("inputCharset");
                signType = result.optString("signType");
                sign = result.optString("sign");
                notifyUrl = result.optString("notifyUrl");
                outTradeNo = result.optString("outTradeNo");
                subject = result.optString("subject");
                paymentType = result.optString("paymentType");
                sellerId = result.optString("sellerId");
                totalFee = result.optString("totalFee");
                body = result.optString("body");
                itBPay = result.optString("itBPay");
                // The response key is "rn_check", unlike the camel-case keys above.
                rnCheck = result.optString("rn_check");
            }
        }
    }

    /**
     * Replaces the request URL with baseUrl plus these values as the query string. Title and pay
     * name are URL encoded. For example, payId 5 and fee 100 give
     * "?pay_uid=5&...&fee=100".
     */
    public void buildPayUrl(long payId, long mediaId, String docId, String name, int fee, String payName, int isAnonymous, String formatDate) {
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append('?').append("pay_uid=").append(payId);
        sb.append('&').append("media_id=").append(mediaId);
        sb.append('&').append("doc_id=").append(docId);
        sb.append('&').append("title=").append(WxPayOrder.encodeParam(name));
        sb.append('&').append("fee=").append(fee);
        sb.append('&').append("pay_name=").append(WxPayOrder.encodeParam(payName));
        // app is 2 when AppConfig.enabled is set and 1 otherwise.
        int version = AppConfig.enabled ? 2 : 1;
        sb.append('&').append("app=").append(version);
        sb.append('&').append("is_anonymous=").append(isAnonymous);
        // docId and formatDate are appended as given without encoding, so they must already be
        // valid in a query string.
        sb.append('&').append("date=").append(formatDate);

        request.setFullUrl(sb.toString());
    }

    public String getBody() {
        return body;
    }

    public String getItBPay() {
        return itBPay;
    }
}
