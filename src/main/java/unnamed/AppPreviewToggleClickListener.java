/*
 * Forwards a click on the preview's toggle control to AppPreviewActivity.toggle. The call is
 * wrapped in NBS click-event tracing, so the agent records entry and exit around it.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.app.AppPreviewActivity;

@NBSInstrumented
public class AppPreviewToggleClickListener implements View.OnClickListener {
    final AppPreviewActivity activity;

    public AppPreviewToggleClickListener(AppPreviewActivity appPreviewActivity) {
        this.activity = appPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        AppPreviewActivity.toggle(this.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
