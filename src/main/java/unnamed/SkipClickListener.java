/*
 * Handles the skip button. It reports the skip, ends reporter tracking, tells the controller to
 * stop waiting, marks the fragment as skipped and finishes any video with false.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SkipClickListener implements View.OnClickListener {
    final SplashScreenFragment fragment;

    SkipClickListener(SplashScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        AdActionHelper.reportSkip(fragment.splashAd);
        if (fragment.eventReporter != null) {
            fragment.eventReporter.onFinish();
        }

        fragment.listener4.finishWaiting();
        // onDestroyView reads this flag, so a video that is still visible then is also finished
        // with false.
        fragment.skipClicked = true;
        if (fragment.videoView != null) {
            fragment.videoView.finish(false);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
