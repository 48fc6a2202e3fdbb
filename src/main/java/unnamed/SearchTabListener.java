/*
 * Each call checks the key against both constants in turn and passes the value on unchanged, null
 * included.
 */
package unnamed;

import com.wellatro.news.ui.search.SearchChannelActivity;

/**
 * Routes SearchHistoryHelper actions into the activity. Keys match ignoring case, and unknown keys are
 * ignored.
 */
public class SearchTabListener
    implements SearchHistoryHelper.ActionCallback
{

    final SearchChannelActivity activity;

    public SearchTabListener(SearchChannelActivity searchchannelactivity)
    {
        activity = searchchannelactivity;
    }

    @Override
    public void onAction(String key, String value)
    {
        // equalsIgnoreCase is called on the constant, so a null key matches nothing instead of
        // throwing.
        if (SearchHistoryHelper.ACTION_SOURCE_KEY.equalsIgnoreCase(key))
        {
            SearchChannelActivity.setActionSource(activity, value);
        }
        if (SearchHistoryHelper.LAST_PENDING_CHANNEL_NAME_KEY.equalsIgnoreCase(key))
        {
            SearchChannelActivity.setLastPendingChannelName(activity, value);
        }
    }
}
