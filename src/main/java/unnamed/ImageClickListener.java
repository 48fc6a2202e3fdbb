/*
 * Routes taps on the static splash image to the fragment's shared ad-click handler. The trace
 * enter call runs before the delegation and the exit call after it.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {
    final SplashScreenFragment fragment;

    ImageClickListener(SplashScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onAdClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
