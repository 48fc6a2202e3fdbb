/*
 * Click handler that opens the group creation screen through launchForCreate with a null group and
 * 6718, then sends a create-channel-group action report tagged with the activity's page id.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;

@NBSInstrumented
public class CreateGroupClickListener implements View.OnClickListener {
    final GroupChannelListEditActivity activity;

    public CreateGroupClickListener(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The screen is started before the report is sent, and both run between the trace engine's
        // enter and exit calls.
        GroupCreateActivity.launchForCreate(activity, null, 6718);
        new ActionReporter.ActionBuilder(ActionMethod.A_CreateChannelgroup).setPage(activity.getPageEnumId()).send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
