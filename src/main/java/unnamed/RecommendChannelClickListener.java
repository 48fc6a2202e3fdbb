package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

/**
 * The enter and exit trace calls must bracket the whole handler, so the exit call stays last.
 */
@NBSInstrumented
class RecommendChannelClickListener implements View.OnClickListener {
    final RecommendChannelAdapter adapter;
    final Channel channel;

    RecommendChannelClickListener(RecommendChannelAdapter instance, Channel channel) {
        adapter = instance;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The five fields are copied into a new Channel, and the copy is reported and launched
        // instead of the adapter's instance.
        Channel channelCopy = new Channel();
        channelCopy.name = channel.name;
        channelCopy.type = channel.type;
        channelCopy.channelId = channel.channelId;
        channelCopy.meta = channel.meta;
        channelCopy.fromId = channel.fromId;
        ContentValues values = new ContentValues();
        values.put("actionSrc", "NoSearchResult");
        AnalyticsHelper.trackEvent(view.getContext(), "clickChannel");
        // The report needs the page id, so it is sent only when the activity is a
        // HipuBaseAppCompatActivity.
        if (adapter.activity != null && adapter.activity instanceof HipuBaseAppCompatActivity) {
            EventReporter.reportChannelClick(((HipuBaseAppCompatActivity) adapter.activity).getPageEnumId(), adapter.channelType, channelCopy, null, null, null,
                    CommonBusinessModule.getInstance().reportSource, CommonBusinessModule.getInstance().reportSubSource, values);
        }
        // A channel without an id is opened as a search by its name; otherwise it is launched
        // directly.
        if (adapter.activity != null) {
            if (channelCopy.channelId == null) {
                ContentListActivity.launchForSearch(adapter.activity, channelCopy, 4, channelCopy.name);
            } else {
                ContentListActivity.launch(adapter.activity, channelCopy, 1);
            }
            (adapter.activity).finish();
            // Cleared after finishing so the adapter holds no finished activity.
            adapter.activity = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
