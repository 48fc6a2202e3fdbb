package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MaskClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Tapping anywhere on the full-window mask removes the floating ad and its controls.
        FloatingAdDisplayManager.hideFloatingAd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
