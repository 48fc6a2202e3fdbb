package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.view.controller.VideoRecommendControllerView;

/**
 * The recommendation panel's replay button: hides the panel and asks the presenter to play the
 * video again.
 */
public class ReplayClickListener implements View.OnClickListener {
    final VideoRecommendControllerView view;

    public ReplayClickListener(VideoRecommendControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VideoRecommendControllerView.getRecommendView(view).setVisibility(View.GONE);
        VideoRecommendControllerView.getPresenter(view).onReplay();
        NBSEventTraceEngine.onClickEventExit();
    }
}
