/*
 * Handles a tap on a suggestion row. Rows whose channel name is empty or equals the hot-news
 * string resource are ignored. For other rows it reports a search result with the holder's source
 * and position and the group ids from CommonBusinessModule. When the holder's context is a
 * SearchChannelActivity, the tracker gets a pending event id and an entry naming the kind of
 * suggestion, and then that activity opens the channel and records it in history.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

@NBSInstrumented
class SuggestClickListener
    implements View.OnClickListener
{

    final SearchSuggestViewHolder holder;

    SuggestClickListener(SearchSuggestViewHolder searchsuggestviewholder)
    {
        holder = searchsuggestviewholder;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (!TextUtils.isEmpty(holder.channel.name) && !holder.channel.name.equals(holder.context.getString(R.string.hot_news_channel)))
        {
            NewsItem2 newsitem2 = new NewsItem2();
            newsitem2.groupId = CommonBusinessModule.getInstance().groupId;
            newsitem2.groupFromId = CommonBusinessModule.getInstance().groupFromId;
            // The context is cast to HipuBaseAppCompatActivity before the SearchChannelActivity
            // check, so the holder must be built with such an activity as its context.
            EventReporter.reportSearchResult(((HipuBaseAppCompatActivity)holder.context).getPageEnumId(), holder.channel, newsitem2, holder.source, holder.position, null);
            if ((holder.context instanceof SearchChannelActivity))
            {
                // A channel with neither channelId nor fromId counts as a plain keyword; one with
                // either id counts as another kind of suggestion.
                if (holder.channel == null || TextUtils.isEmpty(holder.channel.channelId) && TextUtils.isEmpty(holder.channel.fromId))
                {
                    SearchActionTracker.getInstance().createPendingEventId();
                    SearchActionTracker.getInstance().setCurSearchEntry("search_sug_keyword");
                } else
                {
                    // Both branches create the pending id first; only the entry text differs.
                    SearchActionTracker.getInstance().createPendingEventId();
                    SearchActionTracker.getInstance().setCurSearchEntry("search_sug_others");
                }
                ((SearchChannelActivity)holder.context).toNextActivity(holder.channel, true);
                ((SearchChannelActivity)holder.context).addSearchWordInHistory(holder.channel);
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else
        {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
    }
}
