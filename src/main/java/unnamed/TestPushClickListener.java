/*
 * Send button handler of the push test screen. It calls the activity's static sendPush, wrapped
 * between the trace engine's click enter and exit calls so that the click is recorded.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.test.TestPushActivity;

@NBSInstrumented
public class TestPushClickListener
        implements View.OnClickListener
{
    final TestPushActivity activity;

    public TestPushClickListener(TestPushActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TestPushActivity.sendPush(this.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
