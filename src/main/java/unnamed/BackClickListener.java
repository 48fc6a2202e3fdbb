package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.BaseActivity;

/**
 * Forwards clicks to the activity's onBack. The trace enter and exit calls wrap the handler so the
 * instrumentation can record it.
 * On a publish page it makes the on-screen back button act like the system back key.
 */
@NBSInstrumented
public class BackClickListener implements View.OnClickListener{
    final BaseActivity activity;
    final boolean systemBack;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (systemBack) {
            activity.onBackPressed();
        } else {
            activity.onBack(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public BackClickListener(BaseActivity activity) {
        this(activity, false);
    }

    public BackClickListener(BaseActivity activity, boolean systemBack) {
        this.activity = activity;
        this.systemBack = systemBack;
    }
}
