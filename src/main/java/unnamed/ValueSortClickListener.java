/*
 * Cycles the value column's sort on each tap, then re-sorts rowItems with the new mode and
 * rebuilds the rows.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ValueSortClickListener implements View.OnClickListener {
    final OptionalStockAdapter host;
    ValueSortClickListener(OptionalStockAdapter host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The order is NORMAL, VALUE_DESCEND, VALUE_ASCEND, then back to NORMAL. A ratio sort also
        // goes to NORMAL, so from RATIO_ASCEND two taps reach VALUE_DESCEND.
        if (host.sortMode == OptionalStockAdapter.SortMode.NORMAL) {
            host.setSortMode(OptionalStockAdapter.SortMode.VALUE_DESCEND);
        } else if (host.sortMode == OptionalStockAdapter.SortMode.VALUE_DESCEND) {
            host.setSortMode(OptionalStockAdapter.SortMode.VALUE_ASCEND);
        } else {
            host.setSortMode(OptionalStockAdapter.SortMode.NORMAL);
        }

        host.sortRows(host.rowItems, host.sortMode);
        host.rebuildRows();
        NBSEventTraceEngine.onClickEventExit();
    }
}
