/*
 * Click handler on the transition view that calls a with the view and false, between the trace
 * engine's enter and exit calls; TransitionOrientationListener makes the same call in one of its
 * branches.
 */
package unnamed;

import android.view.View;

import com.google.vr.cardboard.TransitionView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TransitionDismissClickListener implements View.OnClickListener {

    final TransitionView transitionView;

    public TransitionDismissClickListener(TransitionView transitionView) {
        this.transitionView = transitionView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TransitionView.a(this.transitionView, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
