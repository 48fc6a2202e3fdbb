package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;

@NBSInstrumented
public class ChannelPageClickListener implements View.OnClickListener {
    final ChannelPageActivity activity;

    public ChannelPageClickListener(ChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The exit call follows the enter call, so the trace engine sees each click as one closed
        // event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
