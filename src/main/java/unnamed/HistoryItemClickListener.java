/*
 * Handles a tap on one search-history entry. It reports the search, logs a "clickChannel"
 * analytics event and marks the search entry source as search history. It then opens the channel
 * and records it again as a search word. Each listener is bound to one channel and reaches the
 * activity through its HistoryAdapter.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class HistoryItemClickListener implements View.OnClickListener {
    final Channel channel;
    final SearchChannelActivity.HistoryAdapter owner;

    public HistoryItemClickListener(SearchChannelActivity.HistoryAdapter owner, Channel channel) {
        super();
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The blank item only carries the activity's current group ids into the search report. The
        // value 201 is passed to the reporter unchanged.
        NewsItem2 item = new NewsItem2();
        item.groupId = this.owner.activity.currentGroupId;
        item.groupFromId = this.owner.activity.currentGroupFromId;
        EventReporter.reportSearch(this.owner.activity.getPageEnumId(), 201, this.channel, item, this.channel.name, null);
        AnalyticsHelper.trackEvent(view.getContext(), "clickChannel");
        SearchActionTracker.getInstance().createPendingEventId();
        SearchActionTracker.getInstance().setCurSearchEntry("search_history");
        this.owner.activity.toNextActivity(this.channel, true);
        this.owner.activity.addSearchWordInHistory(this.channel);
        NBSEventTraceEngine.onClickEventExit();
    }
}
