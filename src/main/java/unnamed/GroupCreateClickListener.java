/*
 * Handles a tap on the create-group entry: it opens GroupCreateActivity and then reports an
 * A_CreateChannelgroup action for the NavibarHomeActivity page. The NBS enter and exit calls
 * bracket the handler for click tracing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.navibar.GroupCreateActivity;

@NBSInstrumented
class GroupCreateClickListener implements View.OnClickListener {

    GroupCreateClickListener(InterestGroupHost.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The holder's context must be an Activity; any other context throws ClassCastException
        // here before anything is reported.
        GroupCreateActivity.launchForCreate((Activity) holder.context, null, 0);
        new ActionReporter.ActionBuilder(ActionMethod.A_CreateChannelgroup).setPage(Page.NavibarHomeActivity).send();
        NBSEventTraceEngine.onClickEventExit();
    }

    final InterestGroupHost.ViewHolder holder;
}
