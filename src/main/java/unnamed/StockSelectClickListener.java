/*
 * Opens a stock's detail screen on tap, but only while the list is in normal mode; in edit mode
 * the tap does nothing. Before opening, an event is reported with the item's source and the
 * current group ids from CommonBusinessModule.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StockSelectClickListener implements View.OnClickListener {
    final OptionalStockAdapter host;
    final StockItem item;
    StockSelectClickListener(OptionalStockAdapter host,StockItem source) {
        this.host=host;
        this.item=source;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (host.listState == OptionalStockAdapter.ListState.NORMAL) {
            EventReporter.report(17, 74, null, item.source, CommonBusinessModule.getInstance().groupId,
                    CommonBusinessModule.getInstance().groupFromId);
            host.openStockDetail(host.context, item.source, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
