/*
 * Starts a stock channel booking when a row's add button is tapped, unless a booking is already
 * under way. The static flag on StockHintViewHolder is shared by all rows and takes the result of
 * the activity's bookStockChannel call. When that result is true, the row swaps its add button for
 * a spinner.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

@NBSInstrumented
class BookStockClickListener implements View.OnClickListener {
    final StockHintViewHolder holder;

    BookStockClickListener(StockHintViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(StockHintViewHolder.isBooking) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if(this.holder.contextRef.get() instanceof SearchStockChannelActivity) {
            // When bookStockChannel returns false, or the context is not that activity, the flag
            // stays false and the row is left unchanged.
            StockHintViewHolder.isBooking = ((SearchStockChannelActivity)this.holder.contextRef.get()).bookStockChannel(this.holder.channel);
        }

        if(StockHintViewHolder.isBooking) {
            this.holder.progressBar.setVisibility(View.VISIBLE);
            this.holder.addButton.setVisibility(View.GONE);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
