package com.wellatro.news.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import unnamed.AmountTextWatcher;
import unnamed.GlobalDataCache;
import unnamed.LoginPosition;
import unnamed.PayAmountCallback;
import unnamed.PayFeeAmountAdapter;
import unnamed.PayFeeClickListener;
import unnamed.PayFeeDialogListener;
import unnamed.PayFeeTargetInfo;
import unnamed.ToastUtil;

/**
 * The reward page of a media account's article (opened by WebJsBridge.payFee with the
 * PayFeeTargetInfo as "pay_fee_data"): one of the given amounts or a custom one, WeChat Pay or
 * Alipay, and whether to stay anonymous. Paying goes through the app's own cashier, whose pay
 * service decides whether the reward is paid; a guest signs in first.
 */
public class PayFeeActivity extends HipuBaseAppCompatActivity {
    private PayFeeTargetInfo target;
    private PayFeeAmountAdapter amountAdapter;
    private EditText customAmountEdit;
    private boolean customAmountEnabled;
    private double amount;
    private boolean anonymous;
    private int payType = CashierActivity.PAY_TYPE_WECHAT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fee);
        target = (PayFeeTargetInfo) getIntent().getSerializableExtra("pay_fee_data");
        if (target == null) {
            target = new PayFeeTargetInfo();
        }
        ((TextView) findViewById(R.id.txt_payfee_nickname)).setText(target.targetNickname);
        ((TextView) findViewById(R.id.txt_payfee_doc_title)).setText(target.docTitle);

        amountAdapter = new PayFeeAmountAdapter(this, R.layout.item_payfee_amount);
        amountAdapter.setOnAmountSelectedListener(new PayAmountCallback(this));
        if (target.defFee != null) {
            amountAdapter.addItems(target.defFee);
        }
        ((GridView) findViewById(R.id.grid_payfee_amount)).setAdapter(amountAdapter);
        customAmountEdit = (EditText) findViewById(R.id.edt_payfee_custom);
        customAmountEdit.addTextChangedListener(new AmountTextWatcher(this));

        PayFeeClickListener clickListener = new PayFeeClickListener(this);
        int[] clickable = {R.id.img_payfee_back, R.id.txt_payfee_custom, R.id.img_check_payfee_anonymous,
                R.id.txt_check_payfee_anonymous, R.id.img_btn_payfee_pay, R.id.img_check_payfee_wechat,
                R.id.txt_check_payfee_wechat, R.id.img_check_payfee_alipay, R.id.txt_check_payfee_alipay};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(clickListener);
        }
        checkWechat(this);
    }

    @Override
    public void onBackPressed() {
        goBack(this);
    }

    /** Leaving asks first; PayFeeDialogListener closes the page on its left button. */
    public static void goBack(PayFeeActivity activity) {
        new SimpleDialog.SimpleDialogBuilder()
                .setMessage(activity.getString(R.string.cashier_leave_unpaid))
                .setLeftText(activity.getString(R.string.cashier_leave))
                .setRightText(activity.getString(R.string.cashier_stay))
                .setListener(new PayFeeDialogListener(activity))
                .build(activity).show();
    }

    public static PayFeeAmountAdapter getAmountAdapter(PayFeeActivity activity) {
        return activity.amountAdapter;
    }

    public static EditText getCustomAmountEdit(PayFeeActivity activity) {
        return activity.customAmountEdit;
    }

    /** While the custom amount is on, its field gives the amount instead of the list. */
    public static void setCustomAmountEnabled(PayFeeActivity activity, boolean enabled) {
        activity.customAmountEnabled = enabled;
        activity.customAmountEdit.setEnabled(enabled);
    }

    public static void setSoftInputVisible(PayFeeActivity activity, boolean visible) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if (visible) {
            imm.showSoftInput(activity.customAmountEdit, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(activity.customAmountEdit.getWindowToken(), 0);
        }
    }

    /** The amount chosen from the list. */
    public static void setAmount(PayFeeActivity activity, double amount) {
        activity.amount = amount;
    }

    public static void toggleAnonymous(PayFeeActivity activity) {
        activity.anonymous = !activity.anonymous;
        activity.findViewById(R.id.img_check_payfee_anonymous).setSelected(activity.anonymous);
    }

    public static void checkWechat(PayFeeActivity activity) {
        setPayType(activity, CashierActivity.PAY_TYPE_WECHAT);
    }

    public static void checkAlipay(PayFeeActivity activity) {
        setPayType(activity, CashierActivity.PAY_TYPE_ALIPAY);
    }

    private static void setPayType(PayFeeActivity activity, int type) {
        activity.payType = type;
        activity.findViewById(R.id.img_check_payfee_wechat).setSelected(type == CashierActivity.PAY_TYPE_WECHAT);
        activity.findViewById(R.id.img_check_payfee_alipay).setSelected(type == CashierActivity.PAY_TYPE_ALIPAY);
    }

    /** The amount to pay: the custom field's while it is on, else the list's; 0 when none. */
    public static double getPayAmount(PayFeeActivity activity) {
        if (!activity.customAmountEnabled) {
            return activity.amount;
        }
        String text = activity.customAmountEdit.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A guest signs in first; with an amount above 0 the reward goes to the cashier, which makes
     * and pays the order.
     */
    public static void pay(PayFeeActivity activity) {
        if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            NormalLoginActivity.launchActivityWithListener(activity, null, -1, LoginPosition.PAYFREEACTIVITY);
            return;
        }
        double payAmount = getPayAmount(activity);
        if (payAmount <= 0) {
            ToastUtil.show(R.string.payfee_amount_invalid, false);
            return;
        }
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("key_programme", activity.target.docId);
        intent.putExtra("key_price", String.valueOf(payAmount));
        activity.startActivity(intent);
    }
}
