/*
 * Handles a tap on a refresh bar. The owner's list container refreshes from the top; when it is a
 * NewsListView, setEditorTopicIfNeed runs first. The tap is then reported. With no container, only
 * the trace calls run. The QUERY_CHANNEL report needs a HipuBaseAppCompatActivity that is not
 * finishing and a cached channel for the owner's channel id. The refreshByLastPos analytics event
 * is sent on every tap that has a container.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.NewsListView;

@NBSInstrumented
class RefreshByLastPosClickListener implements View.OnClickListener {
    final NewsListAdapter owner;
    final ViewGroup parent;

    RefreshByLastPosClickListener(NewsListAdapter newsListAdapter, ViewGroup parent) {
        this.owner = newsListAdapter;
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.owner.listContainer != null) {
            // The editor-topic call runs before refreshFromTop, never after it.
            if (this.owner.listContainer instanceof NewsListView) {
                ((NewsListView) this.owner.listContainer).setEditorTopicIfNeed();
            }
            this.owner.listContainer.refreshFromTop(false);
            Context context = view.getContext();
            if (context != null) {
                if (TextUtils.isEmpty(CommonBusinessModule.getInstance().groupId)) {
                }
                Channel cachedChannel = ChannelManager.getInstance().getChannelFromCache(this.owner.channelId);
                // A finishing activity, or a channel missing from the cache, skips the report but
                // not the refresh or the analytics event.
                if ((context instanceof HipuBaseAppCompatActivity) && !((HipuBaseAppCompatActivity) context).isFinishing() && cachedChannel != null) {
                    new ActionReporter.ActionBuilder(ActionMethod.QUERY_CHANNEL).setPage(Page.NavibarHomeActivity)
                            .setActionId("refresh_clickbar").setChannelFromId(cachedChannel.fromId).setChannelId(cachedChannel.channelId)
                            .setChannelName(cachedChannel.name).setGroupId(CommonBusinessModule.getInstance().groupId).send();
                }
            }
            // This is sent even when the context check above failed.
            AnalyticsHelper.trackEvent(view.getContext(), "refreshByLastPos");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
