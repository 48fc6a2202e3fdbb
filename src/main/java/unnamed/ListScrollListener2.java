package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.ui.search.SearchChannelActivity;

/**
 * AbsListView version of the same rule: 1 is touch scroll and 2 is fling. lastState starts at 0,
 * so nothing fires before the first scroll.
 */
public class ListScrollListener2 implements AbsListView.OnScrollListener
{

    private int lastState;
    final SearchChannelActivity activity;

    public ListScrollListener2(SearchChannelActivity searchchannelactivity)
    {
        activity = searchchannelactivity;
        lastState = 0;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // notify once scrolling comes to rest after a drag or fling
        if (i == 0 && (lastState == 1 || lastState == 2))
        {
            SearchChannelActivity.onScrollIdle(activity);
        }
        lastState = i;
    }
}
