/*
 * Back-arrow handler for the slide-style splash header. It only tells the splash controller to
 * stop waiting, without reporting a skip or touching video or skip state.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SlideBackClickListener implements View.OnClickListener {
    final SplashScreenFragment fragment;

    SlideBackClickListener(SplashScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.listener4.finishWaiting();
        NBSEventTraceEngine.onClickEventExit();
    }
}
