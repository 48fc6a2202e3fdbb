/*
 * Routes clicks on the group expand button to the fragment's onViewClick. The call is wrapped in
 * NetworkBench trace enter and exit calls, so the monitoring agent records the click around the
 * handler.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpandClickListener implements View.OnClickListener {
    final GroupCommonFragment fragment;

    ExpandClickListener(GroupCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.fragment.onViewClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
