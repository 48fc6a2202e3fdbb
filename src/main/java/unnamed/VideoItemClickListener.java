/*
 * Click handler for one recommended video: it tags a video card with the adapter's channel id,
 * then asks the adapter's listener, if there is one, to play the item at its URL.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoItemClickListener implements View.OnClickListener {
    final VideoRecommendAdapter adapter;
    final VideoItem item;

    VideoItemClickListener(final VideoRecommendAdapter adapter1, final VideoItem item1) {
        adapter = adapter1;
        item = item1;
    }

    @Override
    public void onClick(final View v) {
        // The enter and exit trace calls bracket the whole handler, so new code belongs between
        // them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NewsItem2 newsItem2 = item.getStream();
        if (newsItem2 instanceof VideoCard2) {
            // 将频道ID信息添加，便于在详情页找频道ID
            ((VideoCard2) newsItem2).sourceChannelId = adapter.channelId;
        }
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.playItem(item, item.getUrl());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
