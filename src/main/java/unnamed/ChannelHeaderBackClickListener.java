package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChannelHeaderBackClickListener implements View.OnClickListener {
    final BookableChannelHeader header;

    ChannelHeaderBackClickListener(BookableChannelHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        header.activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
