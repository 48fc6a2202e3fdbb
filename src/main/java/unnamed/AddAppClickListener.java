/*
 * Click handler for the addition tile in the app grid. It clears the item's red dot both on the
 * item and in RedDotManager, redraws that one cell, and then asks the adapter to open the add-app
 * screen.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddAppClickListener implements View.OnClickListener {
    final AppManageAdapter adapter;
    final AppItem item;

    AddAppClickListener(AppManageAdapter adapter, AppItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        item.redDot = 0;
        adapter.notifyItemChanged(adapter.indexOfItem(item));
        RedDotManager.getInstance().clearAddRedDot();
        adapter.openAddApp();
        NBSEventTraceEngine.onClickEventExit();
    }
}
