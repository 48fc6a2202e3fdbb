/*
 * Handles row taps by toggling the tapped Channel in the screen's channel adapter, with no mode
 * check. It then redraws the rows and refreshes the selected count. The keyboard is hidden first,
 * and items that are not a Channel are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.GroupCreateActivity;

@NBSInstrumented
public class GroupItemSelectListener
        implements AdapterView.OnItemClickListener {
    final GroupCreateActivity activity;

    public GroupItemSelectListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        GroupCreateActivity.hideKeyboard(activity);
        Object element = parent.getAdapter().getItem(position);
        if ((element instanceof Channel)) {
            GroupCreateActivity.getChannelAdapter(activity).toggleChannel((Channel) element);
            // The redraw follows the toggle so the rows show the new state, and the count is
            // refreshed afterwards.
            GroupCreateActivity.getChannelAdapter(activity).notifyDataSetChanged();
            GroupCreateActivity.refreshSelectedCount(activity);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
