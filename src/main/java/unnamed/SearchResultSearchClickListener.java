package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class SearchResultSearchClickListener implements View.OnClickListener {
    final SearchResultPageActivity activity;

    public SearchResultSearchClickListener(SearchResultPageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String name = null;
        String channelId = null;
        // With no page channel, both values stay null and the search opens without them.
        if (activity.channel != null) {
            name = activity.channel.name;
            channelId = activity.channel.channelId;
        }
        // The current pageType is passed through, while the remaining arguments are fixed for
        // every click from this control.
        SearchChannelActivity.launchSearchActivity(activity, name, "keyword_search", 
                channelId, null, true, 1, activity.pageType);
        // The group id and group from id are read from the shared CommonBusinessModule instance at
        // click time, so the report carries the current group.
        new ActionReporter.ActionBuilder(ActionMethod.OPEN_SEARCH_PAGE).setPage(activity.getPageEnumId())
                .setActionId("from_channel_list")
                .setGroupId(CommonBusinessModule.getInstance().groupId)
                .setGroupFromId(CommonBusinessModule.getInstance().groupFromId)
                .setCard(Card.cardUnknown)
                .send();
        AnalyticsHelper.trackEvent(activity, "triggleSearch");
        NBSEventTraceEngine.onClickEventExit();
    }
}
