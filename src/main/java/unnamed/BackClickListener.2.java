package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

/**
 * Makes the on-screen back button act like the system back key.
 */
@NBSInstrumented
public class BackClickListener implements View.OnClickListener {
    final BasePublishActivity activity;

    public BackClickListener(BasePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
