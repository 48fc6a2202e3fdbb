package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

@NBSInstrumented
public class ChannelPageBookClickListener implements View.OnClickListener {
    final ChannelPageActivity activity;

    public ChannelPageBookClickListener(ChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click is reported before the subscribe request is sent.
        new ActionReporter.ActionBuilder(ActionMethod.CREATE_CHANNEL).setPage(Page.PageManageStocks)
                .setChannelId(this.activity.channel.channelId)
                .setChannelFromId(this.activity.channel.fromId)
                .send();
        // The callback reaches the activity through this listener.
        ChannelManager.getInstance().reportChannelAction(this.activity.channel,
                "bookedChannelContentActivity", new BookChannelAddCallback(this));
        // The views switch to the booked state at once, before the result arrives; the callback
        // then hides the booked view again.
        ChannelPageActivity.getBookView(this.activity).setVisibility(View.INVISIBLE);
        ChannelPageActivity.getBookedView(this.activity).setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
