/*
 * Handles a tap on a channel row in the category list by opening that channel's content and
 * recording the click. The row's Channel comes from the view tag that ChannelSearchAdapter.getView
 * sets.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

@NBSInstrumented
public class CategoryItemClickListener implements View.OnClickListener {
    final CategoryChannelListActivity activity;

    public CategoryItemClickListener(CategoryChannelListActivity categoryChannelListActivity) {
        this.activity = categoryChannelListActivity;
    }

    @Override
    public void onClick(View view) {
        // Each enter call is paired with onClickEventExit on every return path, including the
        // early return below.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Channel channel = (Channel) view.getTag();
        CategoryChannelListActivity.setClickedChannelName(this.activity, channel.name);
        // Media channels open in the web view at a URL built from the channel; all other channels
        // open in the content list.
        if (Channel.isMediaChannel(channel)) {
            String channelUrl = ChannelStorage.buildChannelUrl(channel);
            // When no URL can be built, nothing opens and the click is not tracked.
            if (TextUtils.isEmpty(channelUrl)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            HipuWebViewActivity.launchActivity(this.activity, channelUrl, "transparent", null, null, null);
        } else {
            ContentListActivity.launch(this.activity, channel, 1);
        }
        AnalyticsHelper.trackClickChannel(this.activity, "categoryChannelListView");
        NBSEventTraceEngine.onClickEventExit();
    }
}
