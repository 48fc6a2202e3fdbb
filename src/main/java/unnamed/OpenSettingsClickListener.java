/*
 * Click handler for the open-settings button of the notification prompt. It forwards to the
 * holder's Listener.onOpenSettings, bracketed by the trace engine's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenSettingsClickListener implements View.OnClickListener {
    final AllowNotificationViewHolder owner;

    OpenSettingsClickListener(AllowNotificationViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With no handler, the click is only traced.
        if (owner.handler != null) {
            owner.handler.onOpenSettings();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
