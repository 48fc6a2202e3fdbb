/*
 * Click handler that opens the search page from the channel list. Each click runs between trace
 * enter and exit hooks and launches SearchChannelActivity. It also reports an OPEN_SEARCH_PAGE
 * action tagged from_channel_list with the current page, and records a triggleSearch analytics
 * event.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class SearchLaunchClickListener implements View.OnClickListener {
    final SearchResultPageActivity activity;

    public SearchLaunchClickListener(final SearchResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SearchChannelActivity.launchSearchActivity(activity, null, "search", null, null, null, true, 1, 1);
        // Group id and group-from id are read from CommonBusinessModule when the click happens, so
        // the report carries whatever group is current at that moment.
        new ActionReporter.ActionBuilder(ActionMethod.OPEN_SEARCH_PAGE).setPage(activity.getPageEnumId()).setActionId("from_channel_list").setGroupId(CommonBusinessModule.getInstance().groupId).setGroupFromId(CommonBusinessModule.getInstance().groupFromId).setCard(Card.cardUnknown).send();
        AnalyticsHelper.trackEvent(activity, "triggleSearch");
        NBSEventTraceEngine.onClickEventExit();
    }
}
