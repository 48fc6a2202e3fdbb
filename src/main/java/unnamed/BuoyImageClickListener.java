/*
 * Forwards a tap on the buoy's static image view to the owning BuoyView's listener as onBuoyClick,
 * with that view's ad.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BuoyImageClickListener implements View.OnClickListener {
    final BuoyView buoyView;

    BuoyImageClickListener(BuoyView buoyView) {
        this.buoyView = buoyView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null listener makes the tap a no-op. The listener and ad are read from the BuoyView at
        // click time, not copied here.
        if(buoyView.listener != null)
            buoyView.listener.onBuoyClick(buoyView.ad);
        NBSEventTraceEngine.onClickEventExit();
    }
}
