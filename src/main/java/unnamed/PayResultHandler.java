/*
 * Parses the Alipay SDK result string sent by AlipayTask and posts a PayFeeItem on the default
 * EventBus. Statuses 9000 and 8000 are posted with the success flag set; any other status is
 * posted with the flag cleared.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 异步监听支付结果
 */
final class PayResultHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Only what 1, as sent by AlipayTask, is handled; other messages are ignored.
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);

			payResult.parse();

			String resultStatus = payResult.getResultStatus();
			// resultStatus 为“9000”代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				EventBus.getDefault().post(
						new PayFeeItem(true, 9000, payResult.getMemo(),
								1));
			} else if (TextUtils.equals(resultStatus, "8000")) {
				EventBus.getDefault().post(
						new PayFeeItem(true, 8000, payResult.getMemo(),
								1));
			} else {
				// 其余状态码按失败上报，无法解析时为-1
				int status = -1;
				// A null or non-numeric status makes parseInt throw, so -1 is kept; for example
				// "6001" posts 6001 and "abc" posts -1.
				try {
					status = Integer.parseInt(resultStatus);
				} catch (NumberFormatException ex) {
				}
				EventBus.getDefault().post(
						new PayFeeItem(false, status, payResult.getMemo(),
								1));
			}
			break;
		}
		}
	}
}
