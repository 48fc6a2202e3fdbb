/*
 * Sends a view click to InviteCodeInputActivity.submitInviteCode for this activity, with
 * trace-engine enter and exit calls around it.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.settings.InviteCodeInputActivity;

@NBSInstrumented
public class InviteCodeClickListener implements View.OnClickListener {

    final InviteCodeInputActivity activity;

    public InviteCodeClickListener(InviteCodeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls stay paired around the submit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        InviteCodeInputActivity.submitInviteCode(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
