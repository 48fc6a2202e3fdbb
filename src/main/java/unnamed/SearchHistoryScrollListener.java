package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.search.SearchChannelActivity;

/**
 * AbsListView version of the same rule. lastState starts idle, so nothing fires before the first
 * scroll.
 */
public class SearchHistoryScrollListener implements AbsListView.OnScrollListener
{

    private int lastState;
    final SearchChannelActivity activity;

    public SearchHistoryScrollListener(SearchChannelActivity searchchannelactivity)
    {
        activity = searchchannelactivity;
        lastState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int scrollState)
    {
        // notify once scrolling comes to rest after a drag or fling
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (lastState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || lastState == AbsListView.OnScrollListener.SCROLL_STATE_FLING))
        {
            SearchChannelActivity.onScrollIdle(activity);
        }
        lastState = scrollState;
    }
}
