package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

@NBSInstrumented
public class ChannelPageActionListener implements View.OnClickListener {
    final ChannelPageActivity activity;

    public ChannelPageActionListener(ChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // handleSubscribeClick is static and takes the activity explicitly, so this listener holds
        // no state besides that reference.
        ChannelPageActivity.handleSubscribeClick(this.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
