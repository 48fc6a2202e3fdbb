package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.view.controller.NormalVideoControllerView;

/**
 * The normal controller's back button: leaves full screen through the view's presenter.
 */
@NBSInstrumented
public class NormalControllerClick implements View.OnClickListener {
    final NormalVideoControllerView controllerView;

    public NormalControllerClick(NormalVideoControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controllerView.monitor.forward();
        NBSEventTraceEngine.onClickEventExit();
    }
}
