/*
 * Back-button click handler for a GroupWithoutTitleFragment: calls the fragment's backListener
 * when one is set, and otherwise does nothing, inside click-trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupWithoutTitleBackClickListener implements View.OnClickListener {
    final GroupWithoutTitleFragment fragment;

    GroupWithoutTitleBackClickListener(GroupWithoutTitleFragment fragment) {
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
