package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler that hides the floating ad on any click, with the hide wrapped in enter and exit
 * trace calls.
 */
@NBSInstrumented
final class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        FloatingAdDisplayManager.hideFloatingAd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
