package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    final FooterViewHolder owner;

    RetryClickListener(FooterViewHolder owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.listener != null) {
            owner.listener.start();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
