/*
 * Takes a finished WeChat pre-pay order. When both the task result and the server response report
 * success, it shows the order fields on the pay test screen if that is the context, then sends the
 * pay request through WxPayHelper. A failure produces nothing here; cancel shows a toast.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.test.PayTestActivity;

/**
 * 任务结束之后，回调的函数
 */
final class WxPayCallback implements TaskListener {
    final Context context;

    WxPayCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onTaskFinished(Task task) {
        if (task instanceof WxPayOrder) {
            WxPayOrder result = (WxPayOrder) task;
            if (result.getResult().isSuccess() && result.getResponse().isSuccess()) {
                if (context instanceof PayTestActivity) {
                    ((PayTestActivity) context).setInfo("AppId:" + result.getAppId() + " PartnerId:"
                            + result.getPartnerId() + " PrePayId:" + result.getPrepayId() + " Package:"
                            + result.getPackageValue() + " NonceStr:" + result.getNonceStr() + " Sign:"
                            + result.getSign());
                }
                // Passes fields in the parameter order appId, partnerId, prepayId, package,
                // nonceStr, timeStamp, sign; timeStamp is sent but not shown on the test screen.
                WxPayHelper.sendPayRequest(context, result.getAppId(), result.getPartnerId(), result.getPrepayId(),
                        result.getPackageValue(), result.getNonceStr(), result.getTimeStamp(), result.getSign());
            }
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.show("支付过程已取消", false);
    }
}
