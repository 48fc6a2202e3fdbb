package com.wellatro.news.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AlipayHelper;
import unnamed.CopyLongClickListener;
import unnamed.PayTestClickListener;
import unnamed.WxPayHelper;

/**
 * The test page's pay check ("pay_method_wechat" picks WeChat Pay, else Alipay): an amount in
 * fen and a title are sent to the offline order endpoint under api_base_url, and what the order
 * answers is shown (a long press copies it).
 */
public class PayTestActivity extends HipuBaseAppCompatActivity {
    private boolean wechat;
    private EditText feeView;
    private EditText titleView;
    private TextView resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_test);
        wechat = getIntent().getBooleanExtra("pay_method_wechat", false);
        feeView = (EditText) findViewById(R.id.pay_test_fee);
        titleView = (EditText) findViewById(R.id.pay_test_title);
        resultView = (TextView) findViewById(R.id.pay_test_result);
        resultView.setOnLongClickListener(new CopyLongClickListener(this));
        findViewById(R.id.pay_test_submit).setOnClickListener(new PayTestClickListener(this));
    }

    public void setInfo(String info) {
        resultView.setText(info);
    }

    public static TextView getResultView(PayTestActivity activity) {
        return activity.resultView;
    }

    /** Starts the order; an amount that is not a positive whole number of fen is refused. */
    public static void submitPayment(PayTestActivity activity) {
        String feeText = activity.feeView.getText().toString().trim();
        int fee;
        try {
            fee = Integer.parseInt(feeText);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(activity.getString(R.string.pay_test_bad_fee));
        }
        if (fee <= 0) {
            throw new IllegalArgumentException(activity.getString(R.string.pay_test_bad_fee));
        }
        String title = activity.titleView.getText().toString();
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.pay_test_title);
        }
        if (activity.wechat) {
            WxPayHelper.startWxPay(activity, 0, "", 0, title, "test", fee, false, "", false);
        } else {
            AlipayHelper.startPay(activity, 0, "", 0, title, "test", fee, false, "", false);
        }
    }
}
