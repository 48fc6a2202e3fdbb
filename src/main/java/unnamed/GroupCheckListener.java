/*
 * Handles a tap on a group's check button. Unless the service checker reports the service running,
 * it flips the group's selected flag, copies the new value to every channel stored at that group
 * position and redraws the adapter. Both exits close the trace event opened on entry.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class GroupCheckListener implements View.OnClickListener {
    final ServiceAwareExpandableAdapter.GroupItem group;
    /**
     * Captured when getGroupView binds the button, which builds a fresh listener on every bind.
     */
    final int groupPosition;
	final ServiceAwareExpandableAdapter adapter;

    GroupCheckListener(ServiceAwareExpandableAdapter adapter, ServiceAwareExpandableAdapter.GroupItem g, int p) {
        group = g;
        groupPosition = p;
		this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		if (adapter.serviceChecker.isServiceRunning()){
			NBSEventTraceEngine.onClickEventExit();
			return;
        }

        group.selected = ! group.selected;

        // Unlike the child listener, count is left unchanged here.
        for (FeedManager.Item ci : ((ArrayList<FeedManager.Item>)adapter.childrenPerGroup.get(groupPosition))) {
            ci.selected = group.selected;
        }
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
