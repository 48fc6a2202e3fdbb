/*
 * Click handler that asks the fragment's presenter to handle a tap on the tutorial.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TutorialClickListener implements View.OnClickListener {
    final WellatroHaoFeedFragment fragment;

    TutorialClickListener(WellatroHaoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit calls bracket the click for the tracing agent; the exit runs even when
        // there is no presenter.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (fragment.presenter != null) {
            fragment.presenter.onTutorialClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
