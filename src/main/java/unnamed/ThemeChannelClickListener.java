/*
 * Opens a theme channel's page when its list entry is tapped. It reports the click with the
 * adapter's keyword as the page id, plus the channel's from id and name. Taps that
 * DateUtil.isFastClick(1000) flags are dropped.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.lists.search.resultpage.ThemeChannelPageActivity;

@NBSInstrumented
class ThemeChannelClickListener implements View.OnClickListener {
    final ThemeSelectAdapter owner;
    final Channel channel;

    ThemeChannelClickListener(ThemeSelectAdapter owner,
                              Channel channel){
        this.owner = owner;
        this.channel = channel;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(DateUtil.isFastClick(1000)) {
            // The early return still calls the exit hook, so every enter call is paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The launching activity is taken from the tapped view's context, not from the adapter.
        ThemeChannelPageActivity.launch((Activity) view.getContext(), channel, 1);

        new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL).setPage(Page.NavibarHomeActivity)
                .setCard(Card.theme_channel_list).setPageId(owner.keyword)
                .setChannelFromId(channel.fromId).setChannelName(channel.name).send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
