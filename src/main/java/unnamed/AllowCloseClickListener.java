/*
 * Click handler for the close control of the notification-permission prompt. It forwards the click
 * to the owning holder's Listener, bracketed by the trace engine's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AllowCloseClickListener implements View.OnClickListener {
    final AllowNotificationViewHolder owner;

    AllowCloseClickListener(AllowNotificationViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The handler may be null; the click is then only traced, and the exit call still runs.
        if (owner.handler != null) {
            owner.handler.onClose();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
