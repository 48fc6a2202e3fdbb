/*
 * Handles a tap on a channel row of the offline-download list. It reads the group and child
 * positions stored on the row, flips that channel's selection, recomputes the group's selected
 * flag and asks the adapter to redraw. Taps are ignored while the adapter's service checker
 * reports the service running. Both exits close the trace event opened on entry.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.ArrayList;

@NBSInstrumented
class ChildCheckListener implements View.OnClickListener {
	final ServiceAwareExpandableAdapter adapter;

    ChildCheckListener(ServiceAwareExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (adapter.serviceChecker.isServiceRunning()){
			NBSEventTraceEngine.onClickEventExit();
			return;
        }


        // These tags are set by getChildView on every row it binds; a view without them would fail
        // when unboxing.
        int                      groupPosition = (int) view.getTag(R.id.tag_first);
        int                      childPosition = (int) view.getTag(R.id.tag_second);
        ServiceAwareExpandableAdapter.GroupItem grp           = adapter.groups.get(groupPosition);
        FeedManager.Item         ci  = ((ArrayList<FeedManager.Item>)adapter.childrenPerGroup.get(groupPosition)).get(childPosition);

        // Both branches reset count to 0, so only the selected flag actually changes.
        if (ci.selected) {
            ci.selected = false;
            ci.count = 0;
        } else {
            ci.selected = true;
            ci.count = 0;
        }

        // the group counts as selected only while all of its channels are selected
        if (ci.selected) {
            boolean isAllSelect = true;
            for (FeedManager.Item c : ((ArrayList<FeedManager.Item>)adapter.childrenPerGroup.get(groupPosition))) {
                if (!c.selected) {
                    isAllSelect = false;
                    break;
                }
            }

            // For example, with three channels where two were already selected, selecting the
            // third makes isAllSelect true and marks the group.
            grp.selected = isAllSelect;
        } else {
            grp.selected = false;
        }
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
