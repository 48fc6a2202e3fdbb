/*
 * Handles a tap on a channel group: it opens the preview screen for that group and reports a
 * CLICK_CHANNELGROUP action with the group's name as context. NBS enter and exit bracket the
 * handler for click tracing.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.app.AppPreviewActivity;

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
        // group_name is the only context key sent with the report, alongside the channelgroup card
        // and the home page.
        ContentValues values = new ContentValues();
        values.put("group_name", group.name);
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNELGROUP).setPage(Page.NavibarHomeActivity).setCard(Card.channelgroup).putAllContext(values).send();
        NBSEventTraceEngine.onClickEventExit();
    }

    final InterestGroupHost.ViewHolder holder;
    final ChannelGroup3 group;
}
