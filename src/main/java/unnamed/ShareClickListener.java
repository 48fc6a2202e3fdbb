/*
 * Share button handler that a header installs in bindHeader. Each click calls the header's
 * onShareClicked, wrapped in the trace engine's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final BookableChannelHeader header;

    ShareClickListener(BookableChannelHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        header.onShareClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
