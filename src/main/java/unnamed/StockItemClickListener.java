/*
 * Opens the stock channel of a tapped suggestion row and records it as a search word, unless the
 * activity reports a booking in progress. It reads the holder's channel and weak context at click
 * time, so it acts on whatever the row was last bound to.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

@NBSInstrumented
class StockItemClickListener implements View.OnClickListener {
    final StockHintViewHolder holder;

    StockItemClickListener(StockHintViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This checks the activity's own booking state, not the holder's static flag.
        if(this.holder.contextRef.get() instanceof SearchStockChannelActivity && ((SearchStockChannelActivity)this.holder.contextRef.get()).isInBookingProcess()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if(this.holder.contextRef.get() instanceof SearchStockChannelActivity) {
            ((SearchStockChannelActivity)this.holder.contextRef.get()).toNextActivity(this.holder.channel, true);
            ((SearchStockChannelActivity)this.holder.contextRef.get()).addSearchWordInHistory(this.holder.channel);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
