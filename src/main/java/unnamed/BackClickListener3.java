package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener3 implements View.OnClickListener {
    final BookableChannelHeader header;

    BackClickListener3(BookableChannelHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        header.activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
