/*
 * Click handler on the transition view that runs the runnable obtained from d for that view
 * between the trace engine's enter and exit calls; d must yield a non-null runnable here.
 */
package unnamed;

import android.view.View;

import com.google.vr.cardboard.TransitionView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TransitionBackClickListener implements View.OnClickListener {

    final TransitionView transitionView;

    public TransitionBackClickListener(TransitionView transitionView) {
        this.transitionView = transitionView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TransitionView.d(this.transitionView).run();
        NBSEventTraceEngine.onClickEventExit();
    }
}
