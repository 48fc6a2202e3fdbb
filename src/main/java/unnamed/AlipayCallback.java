/*
 * Turns a finished Alipay order request into a signed order string and starts the payment. When
 * both checks pass, it appends the quoted sign and the RSA sign_type, shows the string on the pay
 * test screen if that is the host, and hands it to AlipayHelper.payAsync.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.test.PayTestActivity;

/**
 * 任务结束之后，回调的函数
 */
final class AlipayCallback implements TaskListener {
	final Activity activity;
	AlipayCallback(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTaskFinished(Task task) {
		if (task instanceof AliPayRequest) {
			AliPayRequest result = (AliPayRequest) task;
			// If either the task result or the server response fails, nothing happens here: no
			// toast and no further callback.
			if(result.getResult().isSuccess() && result.getResponse().isSuccess()) {
				String orderInfo = AlipayHelper.buildOrderInfo(result);
				
				/**
				 * 拼接服务端返回的RSA签名
				 */
				String sign = "&sign=" + "\"" + result.toJson() + "\"";

		        orderInfo += sign + "&sign_type=" + "\"RSA\"";
		        if (activity instanceof PayTestActivity) {
		        	((PayTestActivity) activity).setInfo("OrderParam:" + orderInfo);
		        }
		        AlipayHelper.payAsync(activity, orderInfo);
			}
		}
	}
	
	@Override
	public void onCancel() {
		ToastUtil.show("支付过程已取消", false);
	}
}
