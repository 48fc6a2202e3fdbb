/*
 * When a preset amount is picked, this marks it selected in the amount adapter, turns off custom
 * amount entry, hides the soft keyboard and stores the picked amount on the pay screen.
 */
package unnamed;

import com.wellatro.news.ui.pay.PayFeeActivity;

public class PayAmountCallback implements PayFeeAmountAdapter.OnAmountSelectedListener {
    final PayFeeActivity activity;

    public PayAmountCallback(PayFeeActivity payFeeActivity) {
        this.activity = payFeeActivity;
    }

    @Override
    public void onAmountSelected(int i, double d) {
        PayFeeActivity.getAmountAdapter(this.activity).setSelectedIndex(i);
        PayFeeActivity.setCustomAmountEnabled(this.activity, false);
        PayFeeActivity.setSoftInputVisible(this.activity, false);
        PayFeeActivity.setAmount(this.activity, d);
    }
}
