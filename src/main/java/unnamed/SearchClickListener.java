/*
 * Click handler that opens channel keyword search from a content list, filled in with the current
 * channel's name and id and the activity's channelMode. It then reports an OPEN_SEARCH_PAGE action
 * and a triggleSearch analytics event. The trace-engine enter and exit calls wrap the whole body.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class SearchClickListener implements View.OnClickListener {
    final ContentListActivity activity;

    public SearchClickListener(ContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Both stay null when the activity has no channel, and the search is launched anyway.
        String name = null;
        String channelId = null;
        if (activity.channel != null) {
            name = activity.channel.name;
            channelId = activity.channel.channelId;
        }
        SearchChannelActivity.launchSearchActivity(activity,
                name, "keyword_search",channelId,null,true, 1,activity.channelMode);
        ContentValues content = new ContentValues();
        content.put("actionSrc", "searchResultTop");
        content.put("currQuery", name);

        // The action report takes its group ids from CommonBusinessModule, while the ContentValues
        // below use the activity's own current group ids.
        new ActionReporter.ActionBuilder(ActionMethod.OPEN_SEARCH_PAGE)
                .setPage(activity.getPageEnumId())
                .setActionId("from_channel_list")
                .setGroupId(CommonBusinessModule.getInstance().groupId)
                .setGroupFromId(CommonBusinessModule.getInstance().groupFromId)
                .setCard(Card.cardUnknown)
                .send();

        // Each group id is added only when it is non-empty.
        if (!TextUtils.isEmpty(activity.currentGroupFromId)) {
            content.put("groupFromId", activity.currentGroupFromId);
        }
        if (!TextUtils.isEmpty(activity.currentGroupId)) {
            content.put("groupId", activity.currentGroupId);
        }
        AnalyticsHelper.trackEvent(activity, "triggleSearch");
        // Stays last so that it pairs with the enter call at the start of the handler.
        NBSEventTraceEngine.onClickEventExit();
    }
}
