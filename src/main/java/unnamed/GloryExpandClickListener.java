/*
 * Routes a click on the glory fragment's expand button to the fragment's onViewClick, wrapped in
 * click-trace enter and exit calls so the trace closes after the handler returns.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GloryExpandClickListener implements View.OnClickListener {
    final GloryChannelFragment fragment;

    GloryExpandClickListener(GloryChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.fragment.onViewClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
