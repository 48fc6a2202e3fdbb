/*
 * Click handler that removes the activity's overlay view from the root layout and clears the
 * overlay field, bracketed by the click-tracing engine's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.NewsActivity;

@NBSInstrumented
public class DismissClickListener implements View.OnClickListener {
    final NewsActivity activity;

    public DismissClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        try {
            // Any exception from the removal is ignored and the field is still cleared, so the
            // exit trace call still runs.
            this.activity.rootLayout.removeView(this.activity.overlayView);
        } catch (Exception e) {
        }
        this.activity.overlayView = null;
        NBSEventTraceEngine.onClickEventExit();
    }
}
