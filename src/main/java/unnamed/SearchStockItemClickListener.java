/*
 * Handles a tap on one channel row of the search results. It reports the click with the activity's
 * current group ids, records an analytics event, opens the channel and saves it to search history.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.stock.SearchStockChannelActivity;

@NBSInstrumented
public class SearchStockItemClickListener implements View.OnClickListener {

    final SearchStockChannelActivity.SearchResultAdapter parentActivityRef;
    final Channel channel;

    public SearchStockItemClickListener(SearchStockChannelActivity.SearchResultAdapter parentActivityRef, Channel channel) {
        this.parentActivityRef = parentActivityRef;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A blank NewsItem2 serves only to carry the current group id and group source id into the
        // click report.
        NewsItem2 news = new NewsItem2();
        news.groupId = parentActivityRef.activity.currentGroupId;
        news.groupFromId = parentActivityRef.activity.currentGroupFromId;

        EventReporter.reportChannelClick(parentActivityRef.activity.getPageEnumId(), 201, channel, news, channel.name, null);

        AnalyticsHelper.trackEvent(view.getContext(), "clickChannel");
        // The channel is added to history only after navigation to it has been requested.
        parentActivityRef.activity.toNextActivity(channel, true);
        parentActivityRef.activity.addSearchWordInHistory(channel);
        NBSEventTraceEngine.onClickEventExit();
    }
}
