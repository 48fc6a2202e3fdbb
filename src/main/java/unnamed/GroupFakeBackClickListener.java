/*
 * Back-button click handler for a GroupFakeFragment: calls the fragment's backListener when one is
 * set, and otherwise does nothing, inside click-trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupFakeBackClickListener implements View.OnClickListener {
    final GroupFakeFragment fragment;

    GroupFakeBackClickListener(GroupFakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.fragment.backListener != null) {
            this.fragment.backListener.goBack();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
