/*
 * Starts a WeChat payment in two steps. startWxPay requests a pre-pay order through WxPayOrder,
 * from a fixed online endpoint or the main API base. WxPayCallback then passes the returned fields
 * to sendPayRequest, which registers the app id with the WeChat SDK and sends a PayReq.
 * isWechatInstalled checks for the WeChat package.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.news.R;

import java.util.List;

public class WxPayHelper {
    public static void startWxPay(Context activity, long payUid, String docId, long mediaId, String itemTitle,
            String configId, int paymentAmount, boolean anonymous, String reviewRelateStatus) {
        // Forwards by position with isOnline set to true, so itemTitle becomes title, configId
        // becomes payName and paymentAmount becomes fee.
        startWxPay(activity, payUid, docId, mediaId, itemTitle, configId, paymentAmount, anonymous, reviewRelateStatus,
                true);
    }

    public static void startWxPay(Context context, long payUid, String docId, long mediaId, String title,
            String payName, int fee, boolean isAnonymous, String reviewRelateStatus, boolean isOnline) {
        WxPayCallback callback = new WxPayCallback(context);
        String url;
        if (isOnline) {
            url = "https://pay-service.example/Website/wemedia/wxpay-order";
        } else {
            url = ApiRequest.getMainUrl() + "wxpay/fetch/unified-order";
        }
        WxPayOrder task = new WxPayOrder(url, callback);
        // The anonymous flag is sent as 1 or 0, and reviewRelateStatus fills setOrderParams' date
        // parameter.
        task.setOrderParams(payUid, mediaId, docId, title, fee, payName, isAnonymous ? 1 : 0, reviewRelateStatus);
        task.start();
    }

    public static void sendPayRequest(Context context, String appId, String partnerId, String prepayId,
            String packageValue, String nonceStr, String timeStamp, String sign) {
        // The third argument asks the SDK to check WeChat's signature; the app id comes from the
        // server response, not from local config.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);

        try {
            api.registerApp(appId);
        } catch (Exception ex) {
            ToastUtil.show(R.string.operation_fail, false);
            return;
        }

        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;

        // A false return shows a failure toast; true only means the request was sent, and no
        // payment outcome is read here.
        if (!api.sendReq(request)) {
            ToastUtil.show("支付失败", false);
        }
    }

    public static boolean isWechatInstalled(Context context) {
        // Scans every installed package for an exact match on the WeChat package name; a null list
        // counts as not installed.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
