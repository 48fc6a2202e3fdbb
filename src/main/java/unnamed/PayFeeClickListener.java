/*
 * One click handler shared by the pay-fee screen's controls, dispatching on the clicked view's id:
 * back, custom amount, anonymous toggle, pay, and the WeChat and Alipay choices. The image and
 * text views of one choice share a case, and unlisted ids fall to default and do nothing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.pay.PayFeeActivity;

/**
 * 付费活动窗口点击事件
 */
@NBSInstrumented
public class PayFeeClickListener implements View.OnClickListener {
    final PayFeeActivity activity;

    public PayFeeClickListener(PayFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.img_payfee_back:
                PayFeeActivity.goBack(activity);
                break;
            case R.id.txt_payfee_custom: //自定义金额
                // Custom amount enables the input, focuses it, raises the soft keyboard and clears
                // the preset selection. setSelectedIndex(-1) rebinds every cell in the unchecked
                // style, so no preset looks chosen alongside a typed amount.
                PayFeeActivity.setCustomAmountEnabled(activity, true);
                PayFeeActivity.getCustomAmountEdit(activity).requestFocus();
                PayFeeActivity.setSoftInputVisible(activity, true);
                PayFeeActivity.getAmountAdapter(activity).setSelectedIndex(-1);
                break;

            // 匿名点击事件
            case R.id.img_check_payfee_anonymous:
            case R.id.txt_check_payfee_anonymous:
                PayFeeActivity.toggleAnonymous(activity);
                break;

            // 支付按钮
            case R.id.img_btn_payfee_pay:
                PayFeeActivity.pay(activity);
                break;

            // 微信支付状态按钮
            case R.id.img_check_payfee_wechat:
            case R.id.txt_check_payfee_wechat:
                PayFeeActivity.checkWechat(activity);
                break;

            // 支付宝支付状态按钮
            case R.id.img_check_payfee_alipay:
            case R.id.txt_check_payfee_alipay:
                PayFeeActivity.checkAlipay(activity);
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
