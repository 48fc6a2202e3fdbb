package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.BaseActivity;

/**
 * Forwards clicks to the activity's onBack. The trace enter and exit calls wrap the handler so the
 * instrumentation can record it.
 */
@NBSInstrumented
public class BackClickListener implements View.OnClickListener{
    final BaseActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBack(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }
}
