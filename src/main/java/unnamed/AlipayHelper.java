/*
 * Starts an Alipay payment in two stages. startPay builds an order request against a fixed online
 * endpoint or the main API base and starts it with an AlipayCallback. When that request succeeds,
 * the callback builds the order string here and calls payAsync, which runs the SDK payment on a
 * new thread. The shared static handler gets the SDK result back from AlipayTask.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

public class AlipayHelper {

	private static String lastOrderInfo; 
	/**
	 * Created at class initialization with the no-argument Handler constructor, so it binds to the
	 * Looper of the thread that first loads this class; AlipayTask posts results here from its
	 * worker thread.
	 */
	@SuppressLint("HandlerLeak")
	static Handler handler = new PayResultHandler();
	
	/**
	 * Forwards arguments by position with isOnline set to true, so uid becomes payUid, groupId
	 * becomes mediaId, mediaName becomes title and configId becomes payName.
	 */
	public static void startPay(Activity activity, long uid, String docId, long groupId, String mediaName,
			String configId, int fee, boolean isAnonymous, String reviewRelateStatus) {
		startPay(activity, uid, docId, groupId, mediaName, configId, fee, isAnonymous, reviewRelateStatus, true);
	}
	
    public static void startPay(Activity activity, long payUid, String docId, long mediaId, String title,
            String payName, int fee, boolean isAnonymous, String reviewRelateStatus, boolean isOnline) {
        TaskListener callback = new AlipayCallback(activity);
        String url;
        if (isOnline) {
            url = "https://pay-service.example/Website/wemedia/alipay-order";
        } else {
            url = ApiRequest.getMainUrl() + "alipay/fetch/unified-order";
        }
        AliPayRequest task = new AliPayRequest(url, callback);
        task.buildPayUrl(payUid, mediaId, docId, title, fee, payName, isAnonymous ? 1 : 0, reviewRelateStatus);
        lastOrderInfo = DateUtil.formatNow();
        task.start();
    }
	
	static String buildOrderInfo(AliPayRequest result) {
		return buildOrderString(result.getPartner(), 
				result.getSellerId(), 
				result.getOutTradeNo(), 
				result.getSubject(), 
				result.getBody(), 
				result.getTotalFee(), 
				result.getItBPay(), 
				result.getNotifyUrl());
	}
	
	/**
	 * Wraps each value in double quotes and joins the pairs as key="value" with '&'; a null
	 * argument is written as the text null by string concatenation. Example: partner p1 and seller
	 * s1 start the result as partner="p1"&seller_id="s1".
	 */
	private static String buildOrderString(String partner, String sellerId,
			String outTradeNo, String subject, String body,
			String totalFee, String itBPay, String notifyURL) {
		// 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + partner + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + sellerId + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + totalFee + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notifyURL + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=" + "\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=" + "\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=" + "\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=" + "\"" + itBPay + "\"";

        return orderInfo;
	}
	
	
	/**
	 * 开启新的任务做异步支付
	 */
	public static void payAsync(Activity activity, String signedOrderInfo) {
		// Each call starts its own thread for the SDK payment call; the outcome returns only
		// through handler.
		Runnable runnable = new AlipayTask(activity, signedOrderInfo);
		new Thread(runnable).start();
	}
}
