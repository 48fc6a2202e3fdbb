package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.search.SearchChannelActivity;

/**
 * Tells the activity when a RecyclerView stops scrolling.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener
{

    private int lastState;
    final SearchChannelActivity activity;

    public RecyclerScrollListener(SearchChannelActivity searchchannelactivity)
    {
        super();
        // Starting at 0 (SCROLL_STATE_IDLE) means nothing fires until a drag (1) or settle (2) has
        // been seen.
        lastState = 0;
        activity = searchchannelactivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerview, int i)
    {
        super.onScrollStateChanged(recyclerview, i);
        // notify once scrolling comes to rest after a drag or fling
        if (i == 0 && (lastState == 1 || lastState == 2))
        {
            SearchChannelActivity.onScrollIdle(activity);
        }
        lastState = i;
    }
}
