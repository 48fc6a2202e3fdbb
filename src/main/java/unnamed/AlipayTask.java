/*
 * Worker-thread body that runs the Alipay SDK payment for a signed order string and forwards the
 * raw result string to AlipayHelper.handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayTask implements Runnable {
	final Activity activity;
	final String orderInfo;
	AlipayTask(Activity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}
	
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo, true);

		// what 1 is the only code PayResultHandler acts on; obj carries the unparsed result
		// string.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		AlipayHelper.handler.sendMessage(msg);
	}
}
