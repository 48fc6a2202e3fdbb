package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivitiesClickListener implements View.OnClickListener {
    final ActivitiesViewHolder holder;

    ActivitiesClickListener(ActivitiesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Trace enter and exit bracket the handler; without a source the click only traces. New
        // click logic belongs between the two calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.source != null) {
            holder.source.onActivitiesClicked();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
