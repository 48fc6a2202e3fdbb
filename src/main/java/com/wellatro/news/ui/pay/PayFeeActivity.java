package com.wellatro.news.ui.pay;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AmountTextWatcher;

/**
 * The pay-fee page. Minimal form written for the content-web part (WebJsBridge opens it); the
 * share-push-pay part owns this class. The core part gave it the custom amount field that
 * AmountTextWatcher keeps to a money amount.
 */
public class PayFeeActivity extends HipuBaseAppCompatActivity {
    private EditText customAmountEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customAmountEdit = new EditText(this);
        customAmountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        customAmountEdit.addTextChangedListener(new AmountTextWatcher(this));
        setContentView(customAmountEdit);
    }

    public static EditText getCustomAmountEdit(PayFeeActivity activity) {
        return activity.customAmountEdit;
    }
}
