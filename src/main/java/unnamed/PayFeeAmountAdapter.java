/*
 * Shows the preset amounts of the pay-fee screen as cells, highlighting the one at selectedIndex
 * in orange with the checked outline and drawing the rest in the plain style. A click on a cell
 * goes through AmountClickListener to the registered OnAmountSelectedListener. The adapter never
 * moves the highlight itself; it moves only when setSelectedIndex is called and all rows rebind.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.news.R;

/**
 * 付费活动窗口金额列表adapter
 */
public class PayFeeAmountAdapter extends ArrayItemAdapter<Double, SimpleViewHolder> {
    /**
     * -1 means no cell is highlighted; the custom-amount click sets it back to -1.
     */
    private int selectedIndex = -1;
    /**
     * Package-private so AmountClickListener can read it at click time; it may be null.
     */
    OnAmountSelectedListener listener;

    public PayFeeAmountAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected SimpleViewHolder createViewHolder(View view, int viewType) {
        return createHolder(view, viewType);
    }

    protected AmountViewHolder createHolder(View view, int viewType) {
        return new AmountViewHolder(view);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindAmount((AmountViewHolder)holder, position);
    }

    protected void bindAmount(AmountViewHolder holder, final int position) {
        // items holds boxed Doubles, so a null element would throw here on unboxing.
        final double amount = items.get(position);
        holder.setAmount(amount);

        if (position == selectedIndex) {
            holder.container.setBackgroundResource(
                    R.drawable.outline_payfee_money_checked);
            holder.yuanText.setTextColor(context.getResources().getColor(
                    R.color.payfee_orange));
            holder.amountText.setTextColor(context.getResources().getColor(
                    R.color.payfee_orange));
        } else {
            holder.container.setBackgroundResource(
                    R.drawable.outline_payfee_money_unchecked);
            holder.yuanText.setTextColor(context.getResources().getColor(
                    com.wellatro.ad.R.color.title_text));
            holder.amountText.setTextColor(context.getResources().getColor(
                    com.wellatro.ad.R.color.title_text));
        }

        holder.container.setOnClickListener(new AmountClickListener(this, position, amount));
    }

    public void setOnAmountSelectedListener(OnAmountSelectedListener listener) {
        this.listener = listener;
    }

    void setSelectedIndex(int index) {
        selectedIndex = index;
        this.notifyDataSetChanged();
    }

    public interface OnAmountSelectedListener {
        public void onAmountSelected(int position, double amount);
    }
}
