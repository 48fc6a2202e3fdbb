/*
 * Click listener for a whole user row. When the row has a handler, it passes the row's user to
 * onItemClick, with NBSEventTraceEngine enter/exit tracing around the call.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
    final FollowUserViewHolder holder;

    ItemClickListener(FollowUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.handler != null) {
            holder.handler.onItemClick(holder.data);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
