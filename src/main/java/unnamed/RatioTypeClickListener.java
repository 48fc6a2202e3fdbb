/*
 * Cycles which figure the price column shows, then re-sorts and rebuilds the rows.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RatioTypeClickListener implements View.OnClickListener {
    final OptionalStockAdapter host;
    RatioTypeClickListener(OptionalStockAdapter host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The order is RATIO, RATE, TOTAL_VALUE, then back to RATIO; any other value also goes to
        // RATIO.
        if (host.priceMode == OptionalStockAdapter.PriceMode.RATIO) {
            host.setPriceMode(OptionalStockAdapter.PriceMode.RATE);
        } else if (host.priceMode == OptionalStockAdapter.PriceMode.RATE) {
            host.setPriceMode(OptionalStockAdapter.PriceMode.TOTAL_VALUE);
        } else {
            host.setPriceMode(OptionalStockAdapter.PriceMode.RATIO);
        }
        // Sorting is reset to NORMAL on each switch. Without it, a ratio sort would re-order by
        // the new figure, since StockComparator picks price, change or turnover from priceMode.
        host.setSortMode(OptionalStockAdapter.SortMode.NORMAL);
        host.sortRows(host.rowItems, host.sortMode);
        host.rebuildRows();
        NBSEventTraceEngine.onClickEventExit();
    }
}
