/*
 * Handles taps on list rows in the group create screen. It hides the keyboard, then toggles the
 * tapped Channel in one of two adapters, depending on the screen's multi-select mode. In normal
 * mode it toggles the channel adapter, redraws its rows and refreshes the selected count. In
 * multi-select mode it toggles the search adapter and lets the activity update its selection
 * state. Items that are not a Channel are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.GroupCreateActivity;

@NBSInstrumented
public class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupCreateActivity activity;

    public GroupItemClickListener(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        GroupCreateActivity.hideKeyboard(activity);
        // The item is read from the tapped list's own adapter, which need not be the adapter that
        // is then toggled.
        Object element = parent.getAdapter().getItem(position);
        if ((element instanceof Channel)) {
            Channel channel = (Channel) element;
            if (!GroupCreateActivity.isMultiSelectMode(activity)) {
                GroupCreateActivity.getChannelAdapter(activity).toggleChannel(channel);
                // The rows are redrawn so their check icons match the changed selection before the
                // count is refreshed.
                GroupCreateActivity.getChannelAdapter(activity).notifyDataSetChanged();
                GroupCreateActivity.refreshSelectedCount(activity);
            } else {
                GroupCreateActivity.getSearchAdapter(activity).toggleChannel(channel);
                GroupCreateActivity.updateSelectionState(activity);
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
