/*
 * On a click of the preview's close control, reports group status event 1105 with the current
 * group's id and fromId. It then finishes the activity, all inside NBS click tracing.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.app.AppPreviewActivity;

@NBSInstrumented
public class AppPreviewCloseClickListener implements View.OnClickListener {
    final AppPreviewActivity activity;

    public AppPreviewCloseClickListener(AppPreviewActivity appPreviewActivity) {
        this.activity = appPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The group is read twice with no null check, so it must be set before this control can be
        // clicked.
        EventReporter.reportGroupStatus(1105, 67, AppPreviewActivity.getGroup(this.activity).groupId, AppPreviewActivity.getGroup(this.activity).fromId, 0);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
