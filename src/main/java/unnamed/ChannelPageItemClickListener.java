package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

@NBSInstrumented
public class ChannelPageItemClickListener implements View.OnClickListener {
    final ChannelPageActivity activity;
    final ChannelPageActivity.ChannelPageItem item;

    public ChannelPageItemClickListener(ChannelPageActivity activity, ChannelPageActivity.ChannelPageItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override 
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // item.data is read at click time rather than at construction, so a value assigned after
        // binding is the one that gets opened.
        ChannelPageActivity.openItem(this.activity, this.item.data);
        NBSEventTraceEngine.onClickEventExit();
    }
}
