/*
 * Toggles the stock list between normal and edit mode from the edit button. Leaving edit mode
 * syncs with the server and resumes auto refresh. Entering it clears the selection set, hides the
 * add button, divider and footer, and stops refresh. Either way the rows are rebuilt afterwards.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditToggleClickListener implements View.OnClickListener {
    final OptionalStockAdapter host;
    final EditViewHolder holder;
    EditToggleClickListener(OptionalStockAdapter host,EditViewHolder holder) {
        this.host=host;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        DateUtil.throttle(500L);
        if (host.listState == OptionalStockAdapter.ListState.EDIT) {
            // Sync runs before the state changes to NORMAL, so syncWithServer still sees the
            // adapter in edit mode.
            host.syncWithServer(view,holder);
            host.setListState(OptionalStockAdapter.ListState.NORMAL);
            holder.editButton.setText("编辑");
            host.startAutoRefresh();
        } else {
            // stockItems is cleared on each entry into edit mode, so items collected by
            // ItemSelectClickListener start from empty.
            host.stockItems.clear();
            host.setListState(OptionalStockAdapter.ListState.EDIT);
            holder.editButton.setText("完成");

            holder.addButton.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);

            host.removeFooter();
            host.stopAutoRefresh();
        }
        try {
            synchronized (this) {
                host.rebuildRows();
            }
        } finally {
            // The exit call sits in finally so the trace is closed even if rebuildRows throws.
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
