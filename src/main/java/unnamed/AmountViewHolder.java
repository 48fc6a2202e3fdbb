/*
 * Holds the views of one amount cell and shows an amount as text with trailing zeros removed.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import java.text.DecimalFormat;

/**
 * 金额布局对应holder
 */

public class AmountViewHolder extends SimpleViewHolder {
    public RelativeLayout container;
    public TextView yuanText;
    public TextView amountText;

    public AmountViewHolder(View v) {
        super(v);
        container = (RelativeLayout) findView(R.id.ll_item_payfee_layout);
        amountText = (TextView) findView(R.id.txt_item_payfee_num);
        yuanText = (TextView) findView(R.id.txt_item_payfee_yuan);
    }

    public void setAmount(double amount) {
        // "#.00" gives two decimals, and the regexes then strip trailing zeros and a bare point: 5
        // becomes "5.00", then "5.", then "5", and 12.5 becomes "12.5". Below 1 the point sits at
        // index 0, so 0.5 stays ".50" and only gains a leading 0, giving "0.50".
        String amountString = new DecimalFormat("#.00").format(amount);
        // 去掉末尾多余的0和小数点
        if (amountString.indexOf(".") > 0) {
            amountString = amountString.replaceAll("0+?$", "");
            amountString = amountString.replaceAll("[.]$", "");
        }
        if (amountString.startsWith(".")) {
            amountString = "0" + amountString;
        }
        amountText.setText(amountString);
    }
}
