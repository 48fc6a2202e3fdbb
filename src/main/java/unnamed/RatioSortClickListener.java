/*
 * Cycles the ratio column's sort on each tap, then re-sorts rowItems with the new mode and
 * rebuilds the rows.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RatioSortClickListener implements View.OnClickListener {
    final OptionalStockAdapter host;
    RatioSortClickListener(OptionalStockAdapter host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The order is NORMAL, RATIO_DESCEND, RATIO_ASCEND, then back to NORMAL. Any other mode,
        // such as VALUE_DESCEND, goes to NORMAL, so from the value column two taps reach
        // RATIO_DESCEND.
        if (host.sortMode == OptionalStockAdapter.SortMode.NORMAL) {
            host.setSortMode(OptionalStockAdapter.SortMode.RATIO_DESCEND);
        } else if (host.sortMode == OptionalStockAdapter.SortMode.RATIO_DESCEND) {
            host.setSortMode(OptionalStockAdapter.SortMode.RATIO_ASCEND);
        } else {
            host.setSortMode(OptionalStockAdapter.SortMode.NORMAL);
        }

        host.sortRows(host.rowItems, host.sortMode);
        host.rebuildRows();
        NBSEventTraceEngine.onClickEventExit();
    }
}
