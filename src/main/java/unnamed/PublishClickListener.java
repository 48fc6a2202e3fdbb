/*
 * Click handler for the publish button. It calls BasePublishActivity.publishIfValid with its
 * activity, between the tracing engine's click enter and exit hooks.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

@NBSInstrumented
public class PublishClickListener implements View.OnClickListener {
    final BasePublishActivity activity;

    public PublishClickListener(BasePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BasePublishActivity.publishIfValid(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
