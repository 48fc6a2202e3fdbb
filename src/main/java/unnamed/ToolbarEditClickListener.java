/*
 * Toolbar button handler for the app-manage fragment. From normal mode it enters edit mode, and
 * from any other mode it returns to normal, so the button works as an edit/done toggle.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToolbarEditClickListener implements View.OnClickListener {
    final AppManageFragment fragment;

    ToolbarEditClickListener(AppManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        if (fragment.status == AppManageFragment.ManageStatus.STATUS_NORMAL) {
            fragment.setStatus(AppManageFragment.ManageStatus.STATUS_EDIT);
        } else {
            fragment.setStatus(AppManageFragment.ManageStatus.STATUS_NORMAL);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
