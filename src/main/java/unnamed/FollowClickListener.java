/*
 * Click listener for a user row's follow button. When the row has a handler, it asks the handler
 * to follow the row's user and report back through the row's FollowCallback, with
 * NBSEventTraceEngine enter/exit tracing around the call.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
    final FollowUserViewHolder holder;

    FollowClickListener(FollowUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.handler != null) {
            holder.handler.onFollowClick(holder.data, holder.followCallback);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
