/*
 * Forwards a tap on the buoy's close button to the owning BuoyView's listener as onBuoyClose, with
 * that view's ad.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BuoyCloseClickListener implements View.OnClickListener {
    final BuoyView buoyView;

    BuoyCloseClickListener(BuoyView buoyView) {
        this.buoyView = buoyView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener and ad are read when the click happens, so a null listener makes the tap a
        // no-op.
        if (buoyView.listener != null)
            buoyView.listener.onBuoyClose(buoyView.ad);
        NBSEventTraceEngine.onClickEventExit();
    }
}
