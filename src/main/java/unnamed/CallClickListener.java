package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.UUID;

@NBSInstrumented
class CallClickListener implements View.OnClickListener {
    final CallHolder holder;

    CallClickListener(CallHolder callHolder) {
        this.holder = callHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no bound item nothing happens, not even the click report.
        if (this.holder.item != null) {
            this.holder.reportClick();
            // actionType 3 opens the ad (a call ad dials) and 0 opens the link after an extra report. Any
            // other value only reports the click.
            if (this.holder.item.actionType == 3) {
                this.holder.createAction(this.holder.item).open(view.getContext());
            } else if (this.holder.item.actionType == 0) {
                AdActionHelper.report(this.holder.item, null, null, UUID.randomUUID().toString());
                this.holder.createAction(this.holder.item).openLink(view.getContext());
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
