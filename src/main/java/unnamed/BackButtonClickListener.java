/*
 * Click handler for the back button that runs the UiLayer's backAction, read at click time so
 * later setBackAction calls apply; a null action does nothing, and the trace engine's enter and
 * exit calls bracket the click.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackButtonClickListener implements View.OnClickListener {

    final UiLayer uiLayer;

    BackButtonClickListener(UiLayer uiLayer) {
        this.uiLayer = uiLayer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Runnable runnable = this.uiLayer.backAction;
        if (runnable != null) {
            runnable.run();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
