/*
 * Click handler that closes the home screen's slide splash, with the click wrapped in the trace
 * engine's enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

@NBSInstrumented
public class SlideSplashCloseClickListener implements View.OnClickListener {
    final NavibarHomeActivity activity;

    public SlideSplashCloseClickListener(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.closeSlideSplash();
        NBSEventTraceEngine.onClickEventExit();
    }
}
