package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.view.controller.LargeVideoControllerView;

/**
 * The large controller's back button: leaves full screen through the view's presenter.
 */
@NBSInstrumented
public class AdLargeControllerClick implements View.OnClickListener {
    final LargeVideoControllerView controllerView;

    public AdLargeControllerClick(LargeVideoControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LargeVideoControllerView.presenterOf(controllerView).forward();
        NBSEventTraceEngine.onClickEventExit();
    }
}
