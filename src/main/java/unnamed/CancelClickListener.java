/*
 * Dismisses the comment dialog when its root layout is clicked, with the call bracketed by
 * click-trace enter and exit so every trace entry is closed.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
    final CommentDialog owner;

    CancelClickListener(CommentDialog owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.owner.onCancel(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
