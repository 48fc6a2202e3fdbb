/*
 * Click handler for an app tile's icon in normal mode. It clears the item's red dot, redraws that
 * cell, clears the group's dot in RedDotManager, and opens the app preview.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppRemoveClickListener implements View.OnClickListener {
    final AppManageAdapter adapter;
    final AppItem item;

    AppRemoveClickListener(AppManageAdapter adapter, AppItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        item.redDot = 0;
        adapter.notifyItemChanged(adapter.indexOfItem(item));
        RedDotManager.getInstance().clearRedDot(item.group);
        adapter.openAppPreview(item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
