/*
 * Click handler that switches the owning fragment to its joke tab. The call sits between the trace
 * engine's enter and exit calls so the click is recorded.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearClickListener implements View.OnClickListener {
    final FavoriteFragment owner;

    ClearClickListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.selectJokeTab();
        // The exit call pairs with the enter call above and runs on every click.
        NBSEventTraceEngine.onClickEventExit();
    }
}
