/*
 * Forwards a tap to the holder's openDetail, wrapping the call between the trace engine's enter
 * and exit hooks so the click is recorded as one event.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppClickListener implements View.OnClickListener {
    final AppViewHolder holder;
    AppClickListener(AppViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        holder.openDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
