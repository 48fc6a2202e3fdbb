/*
 * Click handler that opens viewer configuration through CardboardSetupHelper.launchConfigure with
 * the transition view's context; the trace engine's enter and exit calls bracket the click.
 */
package unnamed;

import android.view.View;

import com.google.vr.cardboard.TransitionView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CardboardSetupClickListener implements View.OnClickListener {

    final TransitionView transitionView;

    public CardboardSetupClickListener(TransitionView transitionView) {
        this.transitionView = transitionView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        CardboardSetupHelper.launchConfigure(this.transitionView.getContext());
        NBSEventTraceEngine.onClickEventExit();
    }
}
