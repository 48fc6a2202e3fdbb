package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.view.controller.VideoConfirmControllerView;

/**
 * The mobile-data overlay's play button: hides the overlay and plays without wifi.
 */
@NBSInstrumented
public class MobileDataPlayClickListener implements View.OnClickListener {
    final VideoConfirmControllerView controllerView;
    final VideoItem item;

    public MobileDataPlayClickListener(VideoConfirmControllerView controllerView, VideoItem item) {
        this.controllerView = controllerView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controllerView.setVisibility(View.GONE);
        controllerView.allowPlayWithoutWifi();
        NBSEventTraceEngine.onClickEventExit();
    }
}
