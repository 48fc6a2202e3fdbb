package com.wellatro.news.ui.payfm;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.ArrayList;

import unnamed.CashierDialogListener;
import unnamed.CashierOrderCallback;
import unnamed.CashierPayCallback;
import unnamed.CashierPayTypeAltClickListener;
import unnamed.CashierPayTypeClickListener;
import unnamed.CashierSubmitClickListener;
import unnamed.CreateOrderRequest;
import unnamed.OrderGoods;
import unnamed.PayConfirmRequest;
import unnamed.PayInfo;
import unnamed.ToastUtil;

/**
 * The cashier for a paid programme (opened by PayResultCallback with the programme, price, order
 * number and period): the user picks Alipay (0) or WeChat Pay (2) and submits; an order is made
 * (CreateOrderRequest, CashierOrderCallback) and then paid (PayConfirmRequest,
 * CashierPayCallback). Only a paid answer from the pay service closes the page as bought; leaving
 * an unpaid cashier asks first.
 */
public class CashierActivity extends HipuBaseAppCompatActivity {
    public static final int PAY_TYPE_ALIPAY = 0;
    public static final int PAY_TYPE_WECHAT = 2;

    private int payType = PAY_TYPE_ALIPAY;
    private String orderId;
    private boolean paid = false;
    /** One entry per programme bought in this visit; the cashier sells one at a time. */
    private final String[] orderIds = new String[1];
    private final PayInfo[] payResults = new PayInfo[1];
    private final boolean[] paidFlags = new boolean[1];
    private int currentIndex = 0;
    private String programme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        programme = getIntent().getStringExtra("key_programme");
        orderIds[currentIndex] = getIntent().getStringExtra("key_ordernum");
        String price = getIntent().getStringExtra("key_price");
        ((TextView) findViewById(R.id.cashier_programme)).setText(programme);
        ((TextView) findViewById(R.id.cashier_price)).setText(getString(R.string.cashier_price,
                TextUtils.isEmpty(price) ? "0" : price));
        findViewById(R.id.cashier_pay_alipay).setOnClickListener(new CashierPayTypeAltClickListener(this));
        findViewById(R.id.cashier_pay_wechat).setOnClickListener(new CashierPayTypeClickListener(this));
        findViewById(R.id.cashier_submit).setOnClickListener(new CashierSubmitClickListener(this));
        selectPayType(this, payType);
    }

    @Override
    public void onBackPressed() {
        if (paid && payResults[currentIndex] != null) {
            super.onBackPressed();
            return;
        }
        new SimpleDialog.SimpleDialogBuilder()
                .setMessage(getString(R.string.cashier_leave_unpaid))
                .setLeftText(getString(R.string.cashier_leave))
                .setRightText(getString(R.string.cashier_stay))
                .setListener(new CashierDialogListener(this))
                .build(this).show();
    }

    public static void selectPayType(CashierActivity activity, int type) {
        activity.payType = type;
        activity.findViewById(R.id.cashier_pay_alipay).setSelected(type == PAY_TYPE_ALIPAY);
        activity.findViewById(R.id.cashier_pay_wechat).setSelected(type == PAY_TYPE_WECHAT);
    }

    /** Makes the order for the programme; CashierOrderCallback pays it once it exists. */
    public static void submit(CashierActivity activity) {
        OrderGoods goods = new OrderGoods();
        goods.goodsId = activity.programme;
        ArrayList<OrderGoods> list = new ArrayList<>();
        list.add(goods);
        new CreateOrderRequest(list, new CashierOrderCallback(activity)).dispatch();
    }

    /** Pays the current order with the chosen pay type. */
    public static void startPay(CashierActivity activity) {
        new PayConfirmRequest(activity.orderId, activity.payType, new CashierPayCallback(activity)).dispatch();
    }

    public static void onPaySucceeded(CashierActivity activity) {
        ToastUtil.show(R.string.cashier_pay_succeeded, true);
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void setOrderId(CashierActivity activity, String orderId) {
        activity.orderId = orderId;
    }

    public static String getOrderId(CashierActivity activity) {
        return activity.orderId;
    }

    public static String[] getOrderIds(CashierActivity activity) {
        return activity.orderIds;
    }

    public static int getCurrentIndex(CashierActivity activity) {
        return activity.currentIndex;
    }

    public static void setPaid(CashierActivity activity, boolean paid) {
        activity.paid = paid;
    }

    public static PayInfo[] getPayResults(CashierActivity activity) {
        return activity.payResults;
    }

    public static boolean[] getPaidFlags(CashierActivity activity) {
        return activity.paidFlags;
    }
}
