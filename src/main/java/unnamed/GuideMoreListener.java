package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.view.controller.VideoGuideControllerView;

/**
 * The guide overlay's "get more" button: hides the guide and asks the presenter to show all.
 */
public class GuideMoreListener implements View.OnClickListener {
    final VideoGuideControllerView view;

    public GuideMoreListener(VideoGuideControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        view.hide();
        view.presenter.showAll();
        NBSEventTraceEngine.onClickEventExit();
    }
}
