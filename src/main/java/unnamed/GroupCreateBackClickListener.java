package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.GroupCreateActivity;

/**
 * Sends a tap on this view through onBackPressed, so it behaves the same as the system back key.
 */
@NBSInstrumented
public class GroupCreateBackClickListener
        implements View.OnClickListener {
    final GroupCreateActivity activity;

    public GroupCreateBackClickListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
