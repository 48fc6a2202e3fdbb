/*
 * Forwards a click on the preview screen's back control to the activity's onBack. The call is
 * bracketed by NBS event-trace enter and exit calls, so the instrumentation agent records the
 * click around it.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.app.AppPreviewActivity;

@NBSInstrumented
public class AppPreviewBackClickListener implements View.OnClickListener {
    final AppPreviewActivity activity;

    public AppPreviewBackClickListener(AppPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.onBack(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
