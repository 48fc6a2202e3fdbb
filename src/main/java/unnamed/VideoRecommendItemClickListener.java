package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.view.controller.VideoContinuousControllerView;

/**
 * A tap on a video in the continuous controller's recommend list plays that video.
 */
@NBSInstrumented
public class VideoRecommendItemClickListener implements View.OnClickListener {
    final VideoContinuousControllerView.RecommendAdapter adapter;
    final VideoItem item;

    public VideoRecommendItemClickListener(VideoContinuousControllerView.RecommendAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.getPresenter().onDocPlayed(item);
        NBSEventTraceEngine.onClickEventExit();
    }
}
