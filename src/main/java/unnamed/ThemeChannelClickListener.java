package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.search.resultpage.ThemeChannelPageActivity;

/**
 * Opens the theme channel page for one channel and reports the click with the owning adapter's
 * keyword as page id.
 */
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
        // A click dropped here still calls onClickEventExit, so every onClickEventEnter stays
        // paired with an exit.
        if(DateUtil.isFastClick(1000)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ThemeChannelPageActivity.launch((Activity) view.getContext(), channel, 1);

        new ActionReporter.ActionBuilder(300).setPage(17)
                .setCard(1040).setPageId(owner.keyword)
                .setChannelFromId(channel.fromId).setChannelName(channel.name).send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
