/*
 * Click handler that runs the owning fragment's bulk delete. The call sits between the trace
 * engine's enter and exit calls so the click is recorded.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClickInvokeListener implements View.OnClickListener {
    final FavoriteFragment owner;

    ClickInvokeListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.bulkDelete();
        // The exit call pairs with the enter call above and runs on every click.
        NBSEventTraceEngine.onClickEventExit();
    }
}
