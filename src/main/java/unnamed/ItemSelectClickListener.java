/*
 * Handles a tap on a stock row: the row's item is added to the adapter's stockItems, the row at
 * the holder's current position is removed, and the rows are rebuilt.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemSelectClickListener implements View.OnClickListener {
    final OptionalStockAdapter host;
    final StockViewHolder holder;
    final StockItem item;
    ItemSelectClickListener(OptionalStockAdapter host,StockViewHolder holder,StockItem item) {
        this.host=host;
        this.holder=holder;
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        try {
            synchronized (this) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION once the holder is no longer bound to a
                // position, such as a row already being removed; such a tap adds nothing.
                if (position != RecyclerView.NO_POSITION) {
                    host.stockItems.add(item);
                    host.removeRowAt(position);
                    host.rebuildRows();
                }
            }
        } finally {
            // The exit call sits in finally so the trace is closed even if removal or rebuilding
            // throws.
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
