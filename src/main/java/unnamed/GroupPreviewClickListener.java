package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.app.AppPreviewActivity;

/**
 * Opens the group preview and logs the tap, with the group name as context.
 */
@NBSInstrumented
class GroupPreviewClickListener implements View.OnClickListener {

    GroupPreviewClickListener(InterestGroupHost.ViewHolder holder, ChannelGroup3 group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AppPreviewActivity.launchActivity(holder.context, group);
        // The group name is the only context value sent with the action.
        ContentValues values = new ContentValues();
        values.put("group_name", group.name);
        // Built with fixed action, page and card codes.
        new ActionReporter.ActionBuilder(1107).setPage(17).setCard(1022).putAllContext(values).send();
        NBSEventTraceEngine.onClickEventExit();
    }

    final InterestGroupHost.ViewHolder holder;
    final ChannelGroup3 group;
}
