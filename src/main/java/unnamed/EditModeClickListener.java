/*
 * Click handler that forwards the tap to the activity's onEditClicked, wrapped between the trace
 * engine's onClickEventEnter and onClickEventExit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

@NBSInstrumented
public class EditModeClickListener implements View.OnClickListener {
    final GroupChannelListEditActivity activity;

    public EditModeClickListener(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        GroupChannelListEditActivity.onEditClicked(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
