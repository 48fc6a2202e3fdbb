/*
 * Handles a tap on a hot channel whose view tag holds the Channel. It reports a search event with
 * the activity's group ids and adds the channel to search history. It then gives the tracker a
 * pending event id and the "search_hotnews" entry before the activity moves to the next screen.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
public class HotChannelClickListener
    implements View.OnClickListener
{

    final SearchChannelActivity activity;

    public HotChannelClickListener(SearchChannelActivity searchchannelactivity)
    {
        activity = searchchannelactivity;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Views without a tag are ignored, and the trace exit call still runs so enter and exit
        // stay paired.
        if (view.getTag() == null)
        {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Channel tag = (Channel)view.getTag();
        new ContentValues();
        int i;
        // A channel with an empty id is reported with code 203, one with an id with code 202.
        if (TextUtils.isEmpty(tag.channelId))
        {
            i = 203;
        } else
        {
            i = 202;
        }
        NewsItem2 newsitem2 = new NewsItem2();
        newsitem2.groupId = activity.currentGroupId;
        newsitem2.groupFromId = activity.currentGroupFromId;
        EventReporter.reportSearch(activity.getPageEnumId(), i, tag, newsitem2, tag.name, null);
        AnalyticsHelper.trackEvent(view.getContext(), "clickChannel");
        activity.addSearchWordInHistory(tag);
        SearchChannelActivity.setActionSource(activity, "hot");
        // The pending id and entry are set before toNextActivity, ready for the next addEventId
        // that finds no id for its fragment.
        SearchActionTracker.getInstance().createPendingEventId();
        SearchActionTracker.getInstance().setCurSearchEntry("search_hotnews");
        activity.toNextActivity(tag, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
