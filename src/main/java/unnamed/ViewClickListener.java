/*
 * Click handler that passes every click to NewsActivity.handleViewClick, bracketed by the
 * click-tracing engine's enter and exit calls, so the trace spans the activity's handling.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
public class ViewClickListener implements View.OnClickListener {
    final NewsActivity activity;
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NewsActivity.handleViewClick(activity, view);
        NBSEventTraceEngine.onClickEventExit();
    }

    public ViewClickListener(NewsActivity activity) {
        this.activity = activity;
    }


}
