/*
 * Watches the custom amount field of the pay-fee screen and rewrites its text as it changes,
 * keeping at most two decimals and allowing a leading zero only before a point.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatro.news.ui.pay.PayFeeActivity;

/**
 * 自定义金额控件监听类
 */
public class AmountTextWatcher implements TextWatcher {
    final PayFeeActivity activity;

    public AmountTextWatcher(PayFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 最多保留两位小数
        if (s.toString().contains(".")) {
            // Digits after the point equal length − 1 − index of the point. "12.345" gives 6 − 1 −
            // 2 = 3, so the text is cut at index + 3 to "12.34" and the cursor moves to the end.
            // Each setText fires this watcher again with the new text.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                PayFeeActivity.getCustomAmountEdit(activity).setText(s);
                PayFeeActivity.getCustomAmountEdit(activity).setSelection(s.length());
            }
        }
        // A lone point becomes "0." with the cursor after it.
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            PayFeeActivity.getCustomAmountEdit(activity).setText(s);
            PayFeeActivity.getCustomAmountEdit(activity).setSelection(2);
        }

        // 以0开头时只允许后接小数点
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading 0 followed by anything other than a point is cut back to "0": "05" becomes
            // "0", while "0.5" is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                PayFeeActivity.getCustomAmountEdit(activity).setText(s.subSequence(0, 1));
                PayFeeActivity.getCustomAmountEdit(activity).setSelection(1);
                return;
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
