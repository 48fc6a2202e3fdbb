package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.view.controller.VideoShareControllerView;

/**
 * A tap on one share target of the end-of-video share grid: hands the target and the video that
 * just completed to the view's share listener, when one is set.
 */
public class ShareItemClickListener implements View.OnClickListener {
    final VideoShareControllerView.ShareItemAdapter adapter;
    final int position;

    public ShareItemClickListener(VideoShareControllerView.ShareItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VideoShareControllerView view = adapter.getControllerView();
        VideoShareControllerView.OnVideoShareItemClickListener listener = VideoShareControllerView.getShareListener(view);
        if (listener != null) {
            listener.onShareItemClick(adapter.getShareType(position), VideoShareControllerView.getCurrentItem(view));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
