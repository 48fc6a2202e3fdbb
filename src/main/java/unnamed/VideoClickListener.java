/*
 * Sends taps on the splash video view into the fragment's ad-click handling, which stops the video
 * and opens the ad target. Trace calls wrap the delegation.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoClickListener implements View.OnClickListener {
    final SplashScreenFragment fragment;

    VideoClickListener(SplashScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.onAdClicked();
        NBSEventTraceEngine.onClickEventExit();
    }
}
