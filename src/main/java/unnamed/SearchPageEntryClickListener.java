/*
 * When the bound view is tapped, sends an open-search-page action report tagged with the
 * activity's page id, a fixed action id, the current group ids from CommonBusinessModule and an
 * unknown card type. It only reports and starts no navigation.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class SearchPageEntryClickListener implements View.OnClickListener {
    final SearchChannelActivity activity;

    public SearchPageEntryClickListener(SearchChannelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        new ActionReporter.ActionBuilder(ActionMethod.OPEN_SEARCH_PAGE).setPage(this.activity.getPageEnumId()).setActionId("from_search_page").setGroupId(CommonBusinessModule.getInstance().groupId).setGroupFromId(CommonBusinessModule.getInstance().groupFromId).setCard(Card.cardUnknown).send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
