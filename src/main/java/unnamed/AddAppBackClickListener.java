/*
 * Click handler that sends a tap to the add-app activity's onBack. The call sits between the trace
 * engine's click enter and exit calls, so the tap is recorded as one traced event.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.app.AddAppActivity;

@NBSInstrumented
public class AddAppBackClickListener implements View.OnClickListener {
    final AddAppActivity activity;

    public AddAppBackClickListener(AddAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
