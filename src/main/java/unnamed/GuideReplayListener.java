package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.view.controller.VideoGuideControllerView;

/**
 * The guide overlay's replay button: hides the guide and asks the presenter to play the video
 * again.
 */
public class GuideReplayListener implements View.OnClickListener {
    final VideoGuideControllerView view;

    public GuideReplayListener(VideoGuideControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        view.hide();
        view.presenter.onReplay();
        NBSEventTraceEngine.onClickEventExit();
    }
}
