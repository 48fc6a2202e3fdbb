/*
 * Opens the search screen from the category channel list with the source "channel_add", then
 * records a "triggleSearch" analytics event. The work runs between the trace engine's enter and
 * exit calls, and the only state the listener holds is the activity it reads group ids from.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.CategoryChannelListActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class SearchEntryClickListener
    implements View.OnClickListener
{

    final CategoryChannelListActivity activity;

    public SearchEntryClickListener(CategoryChannelListActivity categorychannellistactivity)
    {
        activity = categorychannellistactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Each path through onClick reaches the matching exit call, so the trace enter and exit
        // stay paired.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        SearchChannelActivity.launchSearchActivity(activity, null, "channel_add", null, null, false, 1, 1);
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("actionSrc", "categoryChnList");
        contentvalues.put("groupId", activity.currentGroupId);
        contentvalues.put("groupFromId", activity.currentGroupFromId);
        AnalyticsHelper.trackEvent(view.getContext(), "triggleSearch");
        NBSEventTraceEngine.onClickEventExit();
    }
}
