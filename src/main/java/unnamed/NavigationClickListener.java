/*
 * Click listener that forwards every click to the activity's onViewClick, wrapped in the
 * instrumentation's enter and exit trace calls so the click is recorded.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.BaseActivity;

@NBSInstrumented
public class NavigationClickListener implements View.OnClickListener {
    final BaseActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onViewClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    public NavigationClickListener(BaseActivity activity) {
        this.activity = activity;
    }
}
